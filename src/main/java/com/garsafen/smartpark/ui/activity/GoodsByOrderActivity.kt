/*
 * Shows the pickup orders passed in through the intent as a list and runs the pickup flow for the
 * one the user taps. A tap stores that order and asks the presenter for region info. The presenter
 * answers through showGoodsRegion, which either starts pickup at once or opens the region dialog,
 * and the dialog's callbacks then start pickup with or without a chosen region. When the presenter
 * reports back through showGoodsMessage, the activity opens FetchGoodsActivity for the same order.
 * Every later step reads the stored order, so a tap must set it first.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.util.SpaceItemDecoration
import com.garsafen.customdialog.choose_region.ChooseRegionDialog
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.customdialog.explainview.FreeFetchGoodsExplain
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter
import com.garsafen.smartpark.presenter.view.FetchGoodsInfoView
import com.garsafen.smartpark.ui.adapter.GoodsOrderAdapter
import kotlinx.android.synthetic.main.activity_goods_order.*
import org.jetbrains.anko.startActivity

class GoodsByOrderActivity : BaseMvpActivity<FetchGoodsInfoPresenter>(), FetchGoodsInfoView {

    override fun initView() {
        // Injects the presenter, then registers this activity as its view so the
        // FetchGoodsInfoView callbacks below are delivered here.
        DaggerParkingComponent.builder().activityComponent(activityComponent)
            .parkingModule(ParkingModule()).build().inject(this)
        presenter.view = this
    }

    private lateinit var goodsOrderAdapter: GoodsOrderAdapter
    /**
     * Filled from the intent in loadFetchInfo.
     */
    private var fetchInfoList: ArrayList<QuWuCarInfoResp>? = null
    private lateinit var freeFetchGoodsExplain: FreeFetchGoodsExplain

    /**
     * Order from the last fetch tap; it is lateinit, so a callback that reads it before any tap
     * would throw.
     */
    private lateinit var quWuCarInfoResp: QuWuCarInfoResp
    private lateinit var chooseRegionDialog: ChooseRegionDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_order)
        // initComponent must run first, because loadFetchInfo uses the adapter it creates.
        initComponent()
        loadFetchInfo()
    }

    private fun initComponent() {
        chooseRegionDialog = ChooseRegionDialog(this)
        setDialogCallbacks()

        freeFetchGoodsExplain = FreeFetchGoodsExplain(this)

        goodsOrderAdapter = GoodsOrderAdapter(this)
        RvGoodsOrder.layoutManager = LinearLayoutManager(this)
        // Puts 16 dp of space between list items, converted to pixels for the screen density.
        RvGoodsOrder.addItemDecoration(
            SpaceItemDecoration(
                DensityUtil.dp2px(
                    this,
                    16F
                )
            )
        )
        RvGoodsOrder.adapter = goodsOrderAdapter
        goodsOrderAdapter.mOptGoodsClickListener = object : GoodsOrderAdapter.OnOptClickListener {
            override fun onFetchGoodsClick(item: QuWuCarInfoResp) {
                // Kept for the region and pickup callbacks that arrive later.
                quWuCarInfoResp = item
                presenter.loadRegionInfo(item.carInfoId, "2")
            }

            override fun onProtocolClick() {
                freeFetchGoodsExplain.show()
            }
        }
    }

    private fun loadFetchInfo() {
        this.fetchInfoList = intent.getParcelableArrayListExtra("key_fetch_info")
        // If the intent carries no "key_fetch_info" list, the field is null and !! throws.
        goodsOrderAdapter.setData(fetchInfoList!!)
    }

    override fun showGoodsRegion(resp: ChooseRegionResp?) {
        if (resp != null) {
            // Type 1 skips the region choice and starts pickup with a null region id.
            if (resp.type == 1) {
                presenter.startPickup(this.quWuCarInfoResp.carInfoId, null)
            } else {
                // With no passageway groups, nothing is shown and pickup does not start.
                if (!resp.passagewayGroupModels.isNullOrEmpty() && resp.passagewayGroupModels.size > 0) {
                    chooseRegionDialog.setChooseRegionDialogData(resp)
                    chooseRegionDialog.show()
                }
            }
        }
    }

    private fun setDialogCallbacks() {
        chooseRegionDialog.setDialogCallBack(object : ChooseRegionDialog.OnChooseRegionDialogCallBack {
            override fun onChooseRegionCallBack(inParkId: String) {
                // The id picked in the dialog is passed as the pickup region.
                presenter.startPickup(this@GoodsByOrderActivity.quWuCarInfoResp.carInfoId, inParkId)
            }
        })
        chooseRegionDialog.setOnBtnClickListenerCallBack(object : ChooseRegionDialog.OnBtnClickListenerCallBack {
            override fun onBtnClick() {
                // The dialog's button starts pickup without a region, as type 1 does.
                presenter.startPickup(this@GoodsByOrderActivity.quWuCarInfoResp.carInfoId, null)

            }
        })
    }

    override fun showGoodsMessage(result: String) {
        // Closes the region dialog if it is open before moving to the pickup screen.
        if (chooseRegionDialog.isShowing) {
            chooseRegionDialog.dismiss()
            chooseRegionDialog.cancel()
        }
        startActivity<FetchGoodsActivity>(
            "key_car_info_id" to quWuCarInfoResp.carInfoId
        )
    }

    /**
     * Car status responses are not handled on this screen.
     */
    override fun showGoodsCarStatus(carStatusResp: CarStatusResp) {
    }
}

/*
 * Shows the stay time, free pickups left and per-pickup fee for one car, and starts a goods pickup
 * for it. On creation it queries the car status with type 2, and showGoodsCarStatus fills the
 * views. The fetch button requests region info; showGoodsRegion then either starts the pickup
 * directly or opens ChooseRegionDialog, whose two callbacks also call startPickup. When the
 * presenter reports the pickup message, showGoodsMessage closes the dialog and opens
 * FetchGoodsActivity with the same car id. The latest status is kept in carStatus, where the photo
 * viewer reads its image path.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.customdialog.chatimgview.ShowImageView
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback
import com.garsafen.customdialog.choose_region.ChooseRegionDialog
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.customdialog.explainview.FreeFetchGoodsExplain
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter
import com.garsafen.smartpark.presenter.view.FetchGoodsInfoView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_fetch_goods_info.*
import org.jetbrains.anko.startActivity

/**
 * Des: 取物详情
 */
class FetchGoodsInfoActivity : BaseMvpActivity<FetchGoodsInfoPresenter>(), View.OnClickListener, FetchGoodsInfoView {


    /**
     * Stays null until the first status arrives; until then the photo viewer gets an empty path.
     */
    private var carStatus: CarStatusResp? = null
    /**
     * 取物/取车 免费取次 说明
     */
    private lateinit var mFreeFetchGoodsExplain: FreeFetchGoodsExplain

    /**
     * 拍照图片
     */
    private lateinit var showImageView: ShowImageView

    /**
     * 选择取物区域列表
     */
    private lateinit var chooseRegionDialog: ChooseRegionDialog

    /**
     * 车辆唯一标识
     */
    private var carInfoId = ""

    override fun initView() {


        DaggerParkingComponent.builder()
                .parkingModule(ParkingModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)

        presenter.view = this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_goods_info)
        initComponent()
    }

    private fun initComponent() {
        mFreeFetchGoodsExplain = FreeFetchGoodsExplain(this)


        mViewStub.inflate().visibility = View.VISIBLE


        carInfoId = intent.getStringExtra("key_car_info_id")

        // The dialog and its callbacks are set up before any click can request region data, so
        // showGoodsRegion always finds them ready.
        chooseRegionDialog = ChooseRegionDialog(this)
        initChooseRegionDialog()
        presenter.queryCarStatus(carInfoId, 2)

        showImageView = ShowImageView(this)

        showImageView.setImageCallback(object : ShowImageCallback {
            // This is read each time the viewer asks for a url, so it always returns the path from
            // the most recent status.
            override fun getImageUrl(): String {
                return carStatus?.path ?: ""
            }
        })

        StatusBarUtil.setColor(this, resources.getColor(R.color.common_black))
        // All three views share this activity's onClick, which dispatches on the view id.
        mBtnFetchGoods.setClickListener(this)
        mStvGoodsChatImage.setClickListener(this)
        mIvGoodsProtocol.setClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnFetchGoods -> {
                // Unlike queryCarStatus, this call passes the type as the string "2".
                presenter.loadRegionInfo(carInfoId, "2")
            }
            R.id.mStvGoodsChatImage -> {
                showImageView.show()
            }
            R.id.mIvGoodsProtocol -> {
                mFreeFetchGoodsExplain.show()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun showGoodsCarStatus(carStatusResp: CarStatusResp) {
        carStatus = carStatusResp
        // When isUseBilling is 2, the pickup count, fee and explanation icon are hidden, but their
        // texts are still filled in below.
        if (carStatusResp.isUseBilling == 2) {
            mTvFetchNum.visibility = View.GONE
            mTvFetchMoney.visibility = View.GONE
            mIvGoodsProtocol.visibility = View.GONE
        }

        mTvParkGoodsName.text = carStatusResp.licenseOrCode
        mTvLocation.text = carStatusResp.parkName

        mTvParkGoodsTime.text = "停车时间：${formatTime(carStatusResp.stayTime)}"
        // For example, stayHour 1 and stayMinute 5 produce "停车时长：1小时5分钟".
        mTvStopTotal.text = "停车时长：${carStatusResp.stayHour}小时${carStatusResp.stayMinute}分钟"
        mTvFetchNum.text = "免费取物：剩余${carStatusResp.fetchNum}次"
        // An exact 0.0 prints a bare "0元/次". Every other amount goes through roundToTwoDecimals.
        if (carStatusResp.billing == 0.0) {
            mTvFetchMoney.text = "取物费用：${0}元/次"
        } else {
            mTvFetchMoney.text = "取物费用：${DataTypeConvertUtils.roundToTwoDecimals(carStatusResp.billing)}元/次"
        }
    }

    override fun showGoodsRegion(resp: ChooseRegionResp?) {
        if (resp == null) return
        // Type 1 starts the pickup with no area; for any other type the dialog opens only when at
        // least one passageway group exists, and an empty list does nothing.
        if (resp.type == 1) {
            presenter.startPickup(carInfoId, null)
        } else {
            if (resp.passagewayGroupModels!!.size > 0) {
                chooseRegionDialog.setChooseRegionDialogData(resp)
                chooseRegionDialog.show()
            }
        }
    }

    override fun showGoodsMessage(result: String) {
        // The dialog is closed only if it was shown; the direct type 1 path never opens it.
        if (chooseRegionDialog.isShowing) {
            chooseRegionDialog.dismiss()
            chooseRegionDialog.cancel()
        }
        // Passes the same extra key that FetchGoodsActivity reads to get carInfoId.
        startActivity<FetchGoodsActivity>("key_car_info_id" to carInfoId)
    }

    private fun initChooseRegionDialog() {
        chooseRegionDialog.setDialogCallBack(object : ChooseRegionDialog.OnChooseRegionDialogCallBack {
            // A chosen area passes its id to startPickup, while the button callback below passes
            // null to start without an area.
            override fun onChooseRegionCallBack(inParkId: String) {
                presenter.startPickup(carInfoId, inParkId)
            }
        })

        //点击按钮  -- 不选择取物区域
        chooseRegionDialog.setOnBtnClickListenerCallBack(object : ChooseRegionDialog.OnBtnClickListenerCallBack {
            override fun onBtnClick() {
                presenter.startPickup(carInfoId, null)
            }
        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Long): String {
        // A new formatter is built on every call and uses the default time zone, so an input of 0
        // epoch milliseconds prints as "1970-01-01 00:00" only in UTC.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(Date(time))
    }

}

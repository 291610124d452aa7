/*
 * Lists the cars handed over in the "key_fetch_info" intent extra and lets the user pick one.
 * Picking a row asks the presenter for that car's details by carInfoId. The reply in showCarById
 * decides which screen opens next. Of the FetchCarInfoView callbacks, only showCarById does
 * anything here; the others are left empty.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.util.SpaceItemDecoration
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.FetchCarNoPayResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.data.protocol.QueryParInfoProResp
import com.garsafen.smartpark.data.protocol.SearchMoneyResp
import com.garsafen.smartpark.data.protocol.SurePayResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.FetchCarInfoPresenter
import com.garsafen.smartpark.presenter.view.FetchCarInfoView
import com.garsafen.smartpark.ui.adapter.CashOrderAdapter
import kotlinx.android.synthetic.main.activity_cash_order.*
import org.jetbrains.anko.startActivity

class CashByOrderActivity :  BaseMvpActivity<FetchCarInfoPresenter>(),FetchCarInfoView {

    private lateinit var cashOrderAdapter: CashOrderAdapter
    /**
     * Filled once from the intent in initComponent and not changed afterwards.
     */
    private var carList: List<QueryCarResp>?=null
    override fun initView() {
        DaggerParkingComponent.builder().parkingModule(ParkingModule()).activityComponent(activityComponent).build().inject(this)
        presenter.view = this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_order)
        initComponent()
        // Must follow initComponent, which creates the adapter and reads carList.
        bindAdapterData()
    }

    private fun initComponent() {
        carList = intent.getParcelableArrayListExtra("key_fetch_info")
        cashOrderAdapter = CashOrderAdapter(this).apply {
            this.setMOptCarClickListener(object : CashOrderAdapter.OnOptClickListener{
                override fun onOptClick(item: QueryCarResp) {
                    // Only the id is sent here; the choice of the next screen waits for the
                    // presenter's answer in showCarById.
                    presenter.loadCarInfo(item.carInfoId)
                }
            })
        }
        RvCashOrder.apply {
            layoutManager=LinearLayoutManager(this@CashByOrderActivity)
            // Passes 16 dp, converted to pixels for this screen's density, to the item decoration.
            addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this@CashByOrderActivity,16.0f)))
            adapter=cashOrderAdapter
        }
    }
    private fun bindAdapterData() {
        // A missing extra leaves carList null, and the !! then throws a NullPointerException.
        cashOrderAdapter.setData(carList!!)
    }

    override fun showCarById(queryCarByIdResp: QueryCarByIdResp) {
        // Status 2 opens FetchCarActivity and status 1 opens CashByOrderCarActivity, both with the
        // car's id under "key_car_info_id"; any other status opens nothing.
        when(queryCarByIdResp.status){
            2->{
                startActivity<FetchCarActivity>("key_car_info_id" to queryCarByIdResp.carInfoId)
            }
            1->{
                startActivity<CashByOrderCarActivity>("key_car_info_id" to queryCarByIdResp.carInfoId)
            }
        }
    }

    override fun showParkInfo(parkInfo: BaseRespTwo<QueryParInfoProResp>) {
    }

    override fun showRegion(resp: ChooseRegionResp?) {
    }

    override fun showSearchMoney(searchMoneyResp: SearchMoneyResp) {
    }

    override fun showSurePay(surePayResp: SurePayResp) {
    }

    override fun showNoPayCars(fetchCarNoPayResp: BaseRespTwo<FetchCarNoPayResp>) {
    }
}

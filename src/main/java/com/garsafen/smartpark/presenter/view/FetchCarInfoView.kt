package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.protocol.FetchCarNoPayResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryParInfoProResp
import com.garsafen.smartpark.data.protocol.SearchMoneyResp
import com.garsafen.smartpark.data.protocol.SurePayResp

/**
 * FetchCarInfoView 接口，用于提交查询信息的视图接口
 */
interface FetchCarInfoView : BaseView {

    /**
     * 显示停车场停车详细信息
     */
    fun showParkInfo(parkInfo: BaseRespTwo<QueryParInfoProResp>)

    /**
     * 显示省市区
     */
    fun showRegion(region: ChooseRegionResp?)

    /**
     * 显示车牌信息和车的状态信息
     */
    fun showCarById(car: QueryCarByIdResp)

    /**
     * 罚款信息弹窗
     */
    fun showSearchMoney(searchMoney: SearchMoneyResp)

    /**
     * 续期接口
     */
    fun showSurePay(surePay: SurePayResp)

    /**
     * 显示是否有未支付订单
     */
    fun showNoPayCars(noPay:BaseRespTwo<FetchCarNoPayResp>)
}

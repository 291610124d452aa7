package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.protocol.CarStatusResp

/**
 * FetchGoodsInfoView 接口，用于提交取货信息的视图接口
 */
interface FetchGoodsInfoView : BaseView {

    /**
     * 显示省市区
     */
    fun showGoodsRegion(region: ChooseRegionResp?)

    /**
     * 显示车的状态信息
     */
    fun showGoodsCarStatus(status: CarStatusResp)

    /**
     * 显示取货信息的提交结果
     */
    fun showGoodsMessage(msg: String)
}

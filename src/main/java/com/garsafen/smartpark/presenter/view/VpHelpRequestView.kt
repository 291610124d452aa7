package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.HelpRequestGetProvincesResp
import com.garsafen.smartpark.data.protocol.StreetResp

/**
 * VpHelpRequestView接口，用于VIP会员求助的视图接口
 */
interface VpHelpRequestView: BaseView {

    /**
     * 显示省份
     */
    fun showProvinces(provinces: List<HelpRequestGetProvincesResp>?)

    /**
     * 显示VIP会员求助结果
     */
    fun showHelpRequestFlag(flag: Boolean)

    /**
     * 显示街道
     */
    fun showStreets(streets:List<StreetResp>?)
}

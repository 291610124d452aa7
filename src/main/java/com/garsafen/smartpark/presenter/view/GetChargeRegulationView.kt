package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.ChargeRegulationResp

/**
 * GetChargeRegulationView接口，用于请求计费规则接口的视图接口
 */
interface GetChargeRegulationView: BaseView {

    /**
     * 显示计费规则信息
     */
    fun showChargeRegulation(regulation: ChargeRegulationResp?)
}

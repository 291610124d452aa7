package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.CarStatusResp

/**
 * CarStatusView 接口，用于显示车的状态信息的视图接口
 */
interface CarStatusView: BaseView {

    /**
     * 显示车的状态信息
     */
    fun showCarStatus(status: CarStatusResp)
}

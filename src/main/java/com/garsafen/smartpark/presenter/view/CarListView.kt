package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.CarListResp

/**
 * CarListView接口，用于显示车列表的视图接口
 */
interface CarListView : BaseView {

    /**
     * 显示车列表
     */
    fun showCarList(carList: List<CarListResp>?)
}

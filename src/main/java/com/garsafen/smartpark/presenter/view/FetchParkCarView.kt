package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.OffenCarListResp
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import com.garsafen.smartpark.data.protocol.QueryCarResp

/**
 * FetchParkCarView接口，用于显示停车信息的视图接口
 */
interface FetchParkCarView : BaseView {

    /**
     * 显示停车场车的信息列表
     */
    fun showParkCars(carList: List<QueryCarResp>?)

    /**
     * 显示趣物停车场车的信息列表
     */
    fun showQuWuCars(carList: List<QuWuCarInfoResp>?)

    /**
     * 显示常停车列表
     */
    fun showOffenCars(carList: List<OffenCarListResp>?)

    /**
     * 显示停车反馈信息
     */
    fun showParkCarMessage(msg: String)
}

package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.data.protocol.MapAreaResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.data.protocol.SearchParkingResp
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.data.protocol.YardScanReq

/**
 * MapDetailView接口，用于查询停车详情的视图接口
 */
interface MapDetailView : BaseView {

    /**
     * 显示停车信息
     */
    fun showCarDetail(carDetail: QueryCarByIdResp)

    /**
     * 版本更新
     */
    fun showUpdateVersion(updateResp: UpdateVersionResp?)

    /**
     * 扫码优惠券的二维码解析
     */
    fun showYardScan(resp: YardScanReq?)

    /**
     * 显示停车场动态图层
     */
    fun showMapAreas(areas: List<MapAreaResp>?)

    /**
     * 显示车牌状态
     */
    fun showMapCarStatuses(statuses: List<CarStatusResp>?)

    /**
     * 显示附近停车场
     */
    fun showSearchParkings(parkings: List<SearchParkingResp>?)

    /**
     * 显示停车状态信息
     */
    fun showMapCars(cars: List<QueryCarResp>?)
}

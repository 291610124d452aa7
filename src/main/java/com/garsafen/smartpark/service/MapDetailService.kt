package com.garsafen.smartpark.service

import com.garsafen.smartpark.data.protocol.MapAreaResp
import rx.Observable

/**
 * MapDetailService，用于请求地图详情相关服务的接口
 */
interface MapDetailService {

    /**
     * 获取区域信息
     */
    fun fetchMapAreas(lonAndLat: String, radius: Int):Observable<List<MapAreaResp>>
}

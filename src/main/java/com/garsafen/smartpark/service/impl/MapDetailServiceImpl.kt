package com.garsafen.smartpark.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.smartpark.data.protocol.MapAreaResp
import com.garsafen.smartpark.data.repository.MapRepository
import com.garsafen.smartpark.service.MapDetailService

import javax.inject.Inject

import rx.Observable

/**
 * <p>地图闹市区域范围提供默认实现类
 */
class MapDetailServiceImpl @Inject constructor() : MapDetailService {

    //依赖注入
    @Inject
    lateinit var mapRepository: MapRepository

    /**
     * lonAndLat and radius are forwarded to getMapAreas unchecked. mapRepository must be injected
     * first, or the lateinit access throws.
     */
    override fun fetchMapAreas(lonAndLat: String, radius: Int): Observable<List<MapAreaResp>> {
        return mapRepository.getMapAreas(lonAndLat, radius).convert()
    }
}

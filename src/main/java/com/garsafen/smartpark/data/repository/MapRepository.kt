package com.garsafen.smartpark.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.smartpark.data.api.MapDetailApi
import com.garsafen.smartpark.data.protocol.MapAreaReq
import com.garsafen.smartpark.data.protocol.MapAreaResp

import javax.inject.Inject

import rx.Observable

class MapRepository @Inject constructor() {

    /**
     * lonAndLat travels as one combined String, unparsed, with radius into MapAreaReq; callers must
     * handle an empty area list.
     */
    fun getMapAreas(lonAndLat: String, radius: Int): Observable<BaseResp<List<MapAreaResp>>> {
        return RetrofitFactory.instance.create(MapDetailApi::class.java).searchMapArea(MapAreaReq(lonAndLat, radius))
    }

}

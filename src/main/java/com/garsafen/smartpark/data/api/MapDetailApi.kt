/*
 * Retrofit interface whose single POST sends a MapAreaReq body and emits a BaseResp wrapping a
 * list of MapAreaResp through an RxJava Observable.
 */
package com.garsafen.smartpark.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.smartpark.data.protocol.MapAreaReq
import com.garsafen.smartpark.data.protocol.MapAreaResp

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface MapDetailApi {

    @POST("app/parkInfo/searchCloudPictureCircum")
    fun searchMapArea(@Body req: MapAreaReq): Observable<BaseResp<List<MapAreaResp>>>
}

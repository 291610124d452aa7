/*
 * Declares the Retrofit GET endpoint for one page of a user's parking log, with both path segments
 * filled from the arguments.
 */
package com.garsafen.ezstop.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.ezstop.data.protocol.EzStopResp

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Observable

interface EzStopApi {

    /**
     * 停车记录
     */
    @GET("app/user/getParkingLog/{userId}/{pageNo}")
    fun getParkingLog(@Path("userId") userId:String, @Path("pageNo") pageNo:Int): Observable<BaseResp<EzStopResp>>
}

/*
 * Builds a Retrofit client for EzStopApi and returns its parking-log request as is, still wrapped
 * in BaseResp.
 */
package com.garsafen.ezstop.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.ezstop.data.api.EzStopApi
import com.garsafen.ezstop.data.protocol.EzStopResp

import javax.inject.Inject

import rx.Observable

class EzStopRepository @Inject constructor() {

    /**
     * 停车记录
     */
    fun getParkingLog(userId:String,pageNo:Int): Observable<BaseResp<EzStopResp>> {
        // A new API proxy is created from RetrofitFactory on every call; nothing is cached here.
        return RetrofitFactory.instance
                .create(EzStopApi::class.java)
                .getParkingLog(userId,pageNo)
    }
}

/*
 * Service contract returning the parking-log page without its BaseResp wrapper, as an Observable.
 */
package com.garsafen.ezstop.service

import com.garsafen.ezstop.data.protocol.EzStopResp

import rx.Observable

interface EzStopService {

    /**
     * 停车记录
     */
    fun getParkingLog(userId:String,pageNo:Int):Observable<EzStopResp>

}

/*
 * Its Observables emit plain VipInfoResp and PayDeviceResp, unlike MyVipRepository's
 * BaseResp-wrapped streams. MyVipModule binds this contract to MyVipServiceImpl.
 */
package com.garsafen.myvip.service

import com.garsafen.myvip.data.protocol.PayDeviceResp
import com.garsafen.myvip.data.protocol.VipInfoResp
import rx.Observable

interface MyVipService {
    fun fetchVipInfo(userId: String): Observable<VipInfoResp>

    fun payDevice(
            userId: String,
            money: Double,
            subject: String,
            payType: Int,
            jiaoyiType: Int
    ): Observable<PayDeviceResp>
}

/*
 * Issues the two VIP network calls, fetching a user's VIP info and submitting a device payment.
 * Each call gets a MyVipApi implementation from RetrofitFactory and returns its Observable still
 * wrapped in BaseResp, so unwrapping is left to MyVipServiceImpl.
 */
package com.garsafen.myvip.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.myvip.data.api.MyVipApi
import com.garsafen.myvip.data.protocol.PayDeviceReq
import com.garsafen.myvip.data.protocol.PayDeviceResp
import com.garsafen.myvip.data.protocol.VipInfoResp
import rx.Observable
import javax.inject.Inject

class MyVipRepository @Inject constructor() {
    fun fetchVipInfo(userId: String): Observable<BaseResp<VipInfoResp>> {
        return RetrofitFactory.instance.create(MyVipApi::class.java)
                .queryVipInfo(userId)
    }

    fun payDevice(
            userId: String,
            money: Double,
            subject: String,
            payType: Int,
            jiaoyiType: Int
    ): Observable<BaseResp<PayDeviceResp>> {
        // The five arguments are packed, in the order received, into one PayDeviceReq object
        // before the call.
        return RetrofitFactory.instance.create(MyVipApi::class.java)
                .payDevice(PayDeviceReq(userId, money, subject, payType, jiaoyiType))
    }
}

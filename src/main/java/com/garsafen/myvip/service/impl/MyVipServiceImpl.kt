/*
 * Implements MyVipService by forwarding each call to the injected MyVipRepository. It passes the
 * BaseResp-wrapped result through convert, which yields the plain response type. No argument is
 * checked or changed on the way.
 */
package com.garsafen.myvip.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.myvip.data.protocol.PayDeviceResp
import com.garsafen.myvip.data.protocol.VipInfoResp
import com.garsafen.myvip.data.repository.MyVipRepository
import com.garsafen.myvip.service.MyVipService
import rx.Observable
import javax.inject.Inject

class MyVipServiceImpl @Inject constructor() : MyVipService {
    @Inject
    lateinit var myVipRepository: MyVipRepository

    override fun fetchVipInfo(userId: String): Observable<VipInfoResp> {
        return myVipRepository.fetchVipInfo(userId).convert()
    }

    override fun payDevice(
            userId: String,
            money: Double,
            subject: String,
            payType: Int,
            jiaoyiType: Int
    ): Observable<PayDeviceResp> {
        return myVipRepository.payDevice(
                userId,
                money,
                subject,
                payType,
                jiaoyiType
        ).convert()
    }
}

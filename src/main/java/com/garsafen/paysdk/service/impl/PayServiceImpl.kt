/*
 * Implements PayService by forwarding each call unchanged to PayRepository and running the
 * repository's Observable through convert() before returning it. The WeChat request maps to the
 * repository's requestWeixinPay.
 */
package com.garsafen.paysdk.service.impl

import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.ext.convert
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.PaySignResp
import com.garsafen.paysdk.data.repository.PayRepository
import com.garsafen.paysdk.service.PayService
import javax.inject.Inject
import rx.Observable

class PayServiceImpl @Inject constructor()  :PayService{
    override fun requestWeChatPay(userId: String, amount: Double, subject: String, payType: Int, jiaoyiType: Int): Observable<WeChatPayResp> {
        return payRepository.requestWeixinPay(userId, amount,subject,payType,jiaoyiType)
                .convert()
    }

    override fun requestBalance(userId: String): Observable<BalanceResp> {
        return payRepository.fetchBalance(userId)
                .convert()
    }

    @Inject
    lateinit var payRepository:PayRepository

    override fun requestPaySign(userId: String, amount: Double, subject: String, payType: Int, jiaoyiType: Int): Observable<PaySignResp> {
        return payRepository.requestPaySign(userId, amount,subject,payType,jiaoyiType)
                .convert()
    }

}

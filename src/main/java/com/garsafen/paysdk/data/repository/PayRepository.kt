/*
 * Turns each payment call into a PayApi request. Every method builds a fresh PayApi proxy from
 * RetrofitFactory.instance and returns that call's Observable unchanged, leaving subscription and
 * threading to the caller. The sign and WeChat-pay calls wrap their five identical arguments into
 * request objects, while the balance call passes the user id directly.
 */
package com.garsafen.paysdk.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.paysdk.data.api.PayApi
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.GetPaySignReq
import com.garsafen.paysdk.data.protocol.PaySignResp
import com.garsafen.paysdk.data.protocol.WeixinPayReq

import javax.inject.Inject

import rx.Observable

class PayRepository @Inject constructor(){

    fun requestPaySign(userId: String,
                       price: Double,
                       subject: String,
                       payType: Int,
                       jiaoyiType: Int): Observable<BaseResp<PaySignResp>> =
            RetrofitFactory.instance.create(PayApi::class.java).getPaySign(GetPaySignReq(userId,price,subject,payType,jiaoyiType))

    fun fetchBalance(userId: String): Observable<BaseResp<BalanceResp>> =
            RetrofitFactory.instance.create(PayApi::class.java).getBalance(userId)

    /**
     * The result type is the base library's WeChatPayResp, not the WeChatResp class declared in
     * this module's protocol package.
     */
    fun requestWeixinPay(userId: String,
                         price: Double,
                         subject: String,
                         payType: Int,
                         jiaoyiType: Int): Observable<BaseResp<WeChatPayResp>> =
            RetrofitFactory.instance.create(PayApi::class.java).weixinPay(WeixinPayReq(userId,price,subject,payType,jiaoyiType))

}

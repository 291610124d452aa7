/*
 * Retrofit service interface with three backend calls: two POSTs send request objects as bodies,
 * one to get a payment signature and one to get WeChat payment data, and a GET fetches a user's
 * balance. Each call returns an RxJava Observable whose payload is wrapped in BaseResp.
 */
package com.garsafen.paysdk.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.GetPaySignReq
import com.garsafen.paysdk.data.protocol.PaySignResp
import com.garsafen.paysdk.data.protocol.WeixinPayReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

/**
 * Retrofit builds the implementation, and these relative paths resolve against the base URL
 * configured on Retrofit.
 */
interface PayApi {
    /**
     * 获取签名
     */
    @POST("app/payDevice/pay")
    fun getPaySign(@Body req: GetPaySignReq): Observable<BaseResp<PaySignResp>>

    /**
     * 微信支付
     */
    @POST("app/payDevice/weixinPay")
    fun weixinPay(@Body req: WeixinPayReq): Observable<BaseResp<WeChatPayResp>>

    /**
     * 获取余额
     */
    @GET("app/user/getBalance/{userId}")
    fun getBalance(@Path("userId")userId:String): Observable<BaseResp<BalanceResp>>

}

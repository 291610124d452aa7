/*
 * Retrofit declarations for the payment-setting endpoints, each returning an RxJava Observable of
 * a BaseResp wrapper. Only the status query sends a JSON body built from a request object. Every
 * other call sends one string as the "send" query parameter, so callers must pack all needed data
 * into that single value. The open and close calls share one flag response type, and the password
 * calls share another.
 */
package com.garsafen.closepaypwd.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetReq
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable


/**
 * description : 免密支付服务
 */
interface ClosePayPwdApi {

    /**
     * This is the only endpoint with a request body, and its reply holds the per-type no-password
     * settings.
     */
    @POST("app/paySettingDevice/getNoSecuritySet")
    fun getNoSecuritySet(
            @Body noSecuritySetReq: NoSecuritySetReq
    ): Observable<BaseResp<NoSecuritySetResp>>

    /**
     * 免密支付服务
     */
    @POST("app/paySettingDevice/openNoPWPay")
    fun openNoPWPay(
            @Query("send") password: String
    ): Observable<BaseResp<NoPWPayResp>>

    @POST("app/paySettingDevice/closeNoPWPay")
    fun closeNoPWPay(
            @Query("send") password: String
    ): Observable<BaseResp<NoPWPayResp>>



    /**
     * 支付密码服务
     */
    @POST("app/paySettingDevice/setPayPassword")
    fun setPayPassword(
            @Query("send") password: String
    ): Observable<BaseResp<PayPasswordResp>>

    @POST("app/paySettingDevice/modifyPayPassword")
    fun modifyPayPassword(
            @Query("send") password: String
    ): Observable<BaseResp<PayPasswordResp>>

    @POST("app/paySettingDevice/matchPayPassword")
    fun matchPayPassword(
            @Query("send") password: String
    ): Observable<BaseResp<PayPasswordResp>>

    /**
     * Unlike the other password calls, this returns a plain String payload instead of a flag
     * object.
     */
    @POST("app/paySettingDevice/resetPassword")
    fun resetPassword(
            @Query("send") password: String
    ): Observable<BaseResp<String>>



}

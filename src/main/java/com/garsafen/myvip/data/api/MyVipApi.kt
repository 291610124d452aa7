/*
 * Retrofit endpoints for the VIP module: a POST sends a PayDeviceReq body to open VIP, and a GET
 * puts the user ID into the path to fetch VipInfoResp, each wrapped in BaseResp.
 */
package com.garsafen.myvip.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.myvip.data.protocol.PayDeviceReq
import com.garsafen.myvip.data.protocol.PayDeviceResp
import com.garsafen.myvip.data.protocol.VipInfoResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

/**
 * Retrofit builds the implementation at runtime; a request runs only when its returned Observable
 * is subscribed.
 */
interface MyVipApi {
    /**
     * 开通Vip
     */
    @POST("app/payDevice/pay")
    fun payDevice(@Body req: PayDeviceReq): Observable<BaseResp<PayDeviceResp>>

    /**
     * 查询当前vip信息
     */
    @GET("app/user/myVip/{userId}")
    fun queryVipInfo(@Path("userId")userId:String): Observable<BaseResp<VipInfoResp>>
}

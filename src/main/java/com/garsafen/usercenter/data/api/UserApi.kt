/*
 * Retrofit service for the user-centre endpoints, each returning an RxJava 1 Observable of a
 * BaseResp envelope. GET calls put the phone number or user id into the URL path. POST calls send
 * their whole request as one string in the send query parameter instead of a body, so callers pass
 * an already encoded request string.
 */
package com.garsafen.usercenter.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.UserInfoResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface UserApi {

    /**
     * Both values fill path segments, e.g. phone "123" with type 1 requests
     * app/user/getCode/123/1.
     */
    @GET("app/user/getCode/{phone}/{type}")
    fun getVerifyCode(@Path("phone") phone: String,
                      @Path("type") type: Int): Observable<BaseResp<VerifyCodeResp>>

    @POST("app/user/register")
    fun register(@Query("send") request: String): Observable<BaseResp<String>>

    @GET("app/user/checkLogin/{phone}")
    fun checkLogin(@Path("phone") phone: String): Observable<BaseResp<CheckLoginResp>>

    @POST("app/user/login")
    fun login(@Query("send") request: String): Observable<BaseResp<LoginResp>>

    @GET("app/user/logout/{phone}")
    fun logout(@Path("phone") phone: String): Observable<BaseResp<String>>

    @POST("app/user/mdfPassword")
    fun changePassword(@Query("send") request: String): Observable<BaseResp<String>>

    @GET("app/user/userMessage/{userId}")
    fun getUserInfo(@Path("userId") userId: String): Observable<BaseResp<UserInfoResp>>

}

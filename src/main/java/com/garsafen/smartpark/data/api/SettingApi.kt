/*
 * Retrofit interface for app settings. It has a GET that checks for an update using the version
 * string and an integer platform flag as path segments, and a POST that sends a UserMessageReq
 * body.
 */
package com.garsafen.smartpark.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.data.protocol.UserMessageReq

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import rx.Observable

interface SettingApi {
    /**
     * App更新
     */
    @GET("app/user/updateVersion/{version}/{iosOrAndriod}")
    fun updateVersion(@Path("version") version: String, @Path("iosOrAndriod") iosOrAndriod: Int): Observable<BaseResp<UpdateVersionResp>>

    /**
     * 反馈bug
     */
    @POST("app/user/addUserMessage")
    fun addUserMessage(@Body req: UserMessageReq): Observable<BaseResp<String>>
}

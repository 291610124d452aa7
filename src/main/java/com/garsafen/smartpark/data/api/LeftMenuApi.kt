/*
 * Retrofit interface with one POST that sends a HeadImageReq body and emits a BaseResp wrapping
 * HeadImageResp through an RxJava Observable.
 */
package com.garsafen.smartpark.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.smartpark.data.protocol.HeadImageReq
import com.garsafen.smartpark.data.protocol.HeadImageResp

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface LeftMenuApi {

    @POST("app/user/uploadHeadImage")
    fun uploadHeadImage(@Body req: HeadImageReq): Observable<BaseResp<HeadImageResp>>

}

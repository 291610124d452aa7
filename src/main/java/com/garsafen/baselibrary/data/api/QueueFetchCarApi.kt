/*
 * Retrofit interface with one POST endpoint that sends a caller-built request body and emits the
 * wrapped list of GetSomeSimpleResp records as an RxJava Observable.
 */
package com.garsafen.baselibrary.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.data.protocol.GetSomeSimpleResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 *
 * 排队取车轮询接口
 *
 */

interface QueueFetchCarApi {

    @POST("app/boundCar/getSomeSimpleOther")
    fun fetchSomeSimpleOther(@Body body: RequestBody): Observable<BaseResp<List<GetSomeSimpleResp>>>
}

/*
 * Declares the Retrofit endpoints for car manager requests. Each method returns an RxJava
 * Observable of a BaseResp wrapper, so the HTTP call runs only once something subscribes. The GET
 * calls put the user id into the URL path, and the POST calls send a request object as the body.
 */
package com.garsafen.carmanger.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.carmanger.data.protocol.AddCarReq
import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.data.protocol.CarAppealResp
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.garsafen.carmanger.data.protocol.ComplainReq
import com.garsafen.carmanger.data.protocol.ConfirmCarInfoReq
import com.garsafen.carmanger.data.protocol.DelCarInfoReq
import com.garsafen.carmanger.data.protocol.UploadFileReq
import com.garsafen.carmanger.data.protocol.UploadFileResp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import rx.Observable

/**
 * Description: 车管家后台请求
 */
interface CarMangerApi {

    /**
     * 车辆列表请求
     *
     */
    @GET("app/user/carList/{userId}")
    fun getCarList(@Path(value = "userId") userId: String): Observable<BaseResp<List<CarMangerListResp>>>

    /**
     * Sends the user id and an image string. The reply's AddCarResp holds vehicle details such as
     * plate number, owner and VIN.
     */
    @POST("app/user/addcarInfo")
    fun addCar(@Body req: AddCarReq): Observable<BaseResp<AddCarResp>>

    /**
     * The confirm, delete and complain calls each expect only a string payload inside BaseResp.
     */
    @POST("app/user/confirmCarInfo")
    fun confirmCarInfo(@Body req: ConfirmCarInfoReq): Observable<BaseResp<String>>

    @POST("app/user/delCarInfo")
    fun delCarInfo(@Body req: DelCarInfoReq): Observable<BaseResp<String>>

    @POST("app/user/complain")
    fun complain(@Body req: ComplainReq): Observable<BaseResp<String>>

    @POST("app/user/uploadFile")
    fun uploadFile(@Body req: UploadFileReq): Observable<BaseResp<UploadFileResp>>

    @GET("app/user/getAppealList/{userId}")
    fun getAppealList(@Path(value = "userId") userId: String): Observable<BaseResp<List<CarAppealResp>>>
}

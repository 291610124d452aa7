/*
 * Declares the parking service's HTTP endpoints for Retrofit, and each one returns an RxJava 1
 * Observable of a response wrapper. Callers get results by subscribing, and Retrofit's RxJava
 * adapter sends the request at subscription. Paths are relative and resolve against the base URL
 * of the Retrofit instance. @Path values fill the matching {name} segments. @Query values are
 * appended to the URL even on POST calls such as surePay and delOffenCar. @Body objects are
 * serialized by that instance's converter. Most calls use BaseResp, but surePickUp and
 * getParInfoPro use BaseRespTwo.
 */
package com.garsafen.smartpark.data.api

import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.protocol.AddOffenCarReq
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.CarInfoReq
import com.garsafen.smartpark.data.protocol.CarListResp
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.data.protocol.ChargeRegulationResp
import com.garsafen.smartpark.data.protocol.ConfirmQuWuReq
import com.garsafen.smartpark.data.protocol.FetchCarNoPayReq
import com.garsafen.smartpark.data.protocol.FetchCarNoPayResp
import com.garsafen.smartpark.data.protocol.HelpRequestGetProvincesResp
import com.garsafen.smartpark.data.protocol.OffenCarListResp
import com.garsafen.smartpark.data.protocol.QuWuCarInfoReq
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryCarReq
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.data.protocol.QueryParInfoProReq
import com.garsafen.smartpark.data.protocol.QueryParInfoProResp
import com.garsafen.smartpark.data.protocol.SearchMoneyResp
import com.garsafen.smartpark.data.protocol.SearchParkingReq
import com.garsafen.smartpark.data.protocol.SearchParkingResp
import com.garsafen.smartpark.data.protocol.SomeReq
import com.garsafen.smartpark.data.protocol.SomeResp
import com.garsafen.smartpark.data.protocol.StreetResp
import com.garsafen.smartpark.data.protocol.SurePayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp
import com.garsafen.smartpark.data.protocol.VpHelpRequestReq
import com.garsafen.smartpark.data.protocol.VpPayOrderBodyReq
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.data.protocol.YardScanReq

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

interface ParkingApi {
    /**
     * 开始停车/结束停车
     */
    @POST("app/boundCar/getSome")
    fun getSome(@Body req: SomeReq): Observable<BaseResp<SomeResp>>


    /**
     * 查询车辆列表
     */
    @GET("app/boundCar/getCarList")
    fun getCarList(): Observable<BaseResp<List<CarListResp>>>

    /**
     * 查询车辆状态
     */
    @GET("app/boundCar/getCarStatus")
    fun getCarStatus(): Observable<BaseResp<List<CarStatusResp>>>

    /**
     * 车位状态未收费的情况进行轮询
     */
    @POST("app/boundCar/getCarInfo")
    fun getCarInfo(@Body req: CarInfoReq): Observable<BaseResp<CarStatusResp>>

    /**
     * 查询停车记录,后台配置返回
     */
    @POST("app/parkInfo/searchParkInfo")
    fun searchParkInfo(@Body req: SearchParkingReq): Observable<BaseResp<List<SearchParkingResp>>>

    /**
     * 取车方式,自助取车(扫码取车)及智能取车,
     */
    @GET("app/boundCar/getPassagewayGroup/{carInfoId}/{type}")
    fun getPassagewayGroup(@Path("carInfoId") carInfoId: String, @Path("type") type: String): Observable<BaseResp<ChooseRegionResp>>

    /**
     * 支付订单
     */
    @POST("vp/parkingapi/newapi/payOrder")
    fun payOrder(@Body req: VpPayOrderBodyReq): Observable<BaseResp<Boolean>>

    /**
     * 支付订单(微信)
     */
    @POST("vp/parkingapi/newapi/payOrder")
    fun payOrderByWeixin(@Body req: VpPayOrderBodyReq): Observable<BaseResp<WeixinResp>>

    /**
     * 支付订单(支付宝)
     */
    @POST("vp/parkingapi/newapi/payOrder")
    fun payOrderByAlipay(@Body req: VpPayOrderBodyReq): Observable<BaseResp<AlipayResp>>

    /**
     * 获取费用
     */
    @GET("app/pick/searchMoney/{carInfoId}")
    fun searchMoney(@Path("carInfoId") carInfoId: String): Observable<BaseResp<SearchMoneyResp>>


    /**
     * 开始取车
     */
    @POST("app/pick/surePay")
    fun surePay(@Query("send") request: String): Observable<BaseResp<SurePayResp>>

    /**
     * 确认取车
     */
    @POST("app/boundCar/confirmQuWu")
    fun confirmQuWu(@Body req: ConfirmQuWuReq): Observable<BaseResp<String>>

    /**
     * 扫码取车,取下推送
     */
    @POST("app/boundCar/surePickUp")
    fun surePickUp(@Body req: FetchCarNoPayReq): Observable<BaseRespTwo<FetchCarNoPayResp>>

    /**
     * 获取停车费率
     */
    @GET("app/backstageCharge/getParkInfoPrice/{businessNo}")
    fun getParkInfoPrice(@Path("businessNo") businessNo: String): Observable<BaseResp<ChargeRegulationResp>>

    /**
     * 取车与用户无关,getQuWuCarInfo
     */
    @POST("app/boundCar/quwuCarInfo")
    fun getQuWuCarInfo(@Body req: QuWuCarInfoReq): Observable<BaseResp<List<QuWuCarInfoResp>>>

    /*
    *
    *扫描车牌取车
    *
    */
    @POST("app/pick/queryCar")
    fun queryCar(@Body body: QueryCarReq): Observable<BaseResp<List<QueryCarResp>>>

    /*
    *
    *扫描车牌取车之后查询数据库
    *
    */
    @GET("app/pick/queryCarById/{carInfoId}")
    fun queryCarById(@Path("carInfoId") carInfoId: String): Observable<BaseResp<QueryCarByIdResp>>

    /*
    *
    *请求协助
    *
    */
    @POST("vp/parkingapi/newapi/help")
    fun requestHelp(@Body req: VpHelpRequestReq): Observable<BaseResp<String>>

    /*
    *
    *三级联动查询
    *
    */
    @GET("vp/parkingapi/newapi/threeLevelLinkage")
    fun getThreeLevelLinkage(): Observable<BaseResp<List<HelpRequestGetProvincesResp>>>


    /*
    *
    *查询该用户的常用车牌号
    *
    */
    @POST("app/boundCar/getParInfoPro")
    fun getParInfoPro(@Body req: QueryParInfoProReq): Observable<BaseRespTwo<QueryParInfoProResp>>

    /*
    *
    *添加用户常用车牌号
    *
    */
    @POST("app/user/addOffenCar")
    fun addOffenCar(@Body req: AddOffenCarReq): Observable<BaseResp<String>>

    /*
    *
    *查询用户的常用车牌号
    *
    */
    @GET("app/user/getOffenCarList/{userId}")
    fun getOffenCarList(@Path("userId") userId: String): Observable<BaseResp<List<OffenCarListResp>>>

    /*
    *
    *删除某用户的部分车辆
    *
    */
    @POST("app/user/delOffenCar")
    fun delOffenCar(@Query("id") id: String): Observable<BaseResp<String>>

    /*
    *
    * 扫码取车获取车辆信息
    *
    */
    @GET
    @Headers("User-Agent:parkclient")
    fun getYardScanInfo(@Url url: String): Observable<BaseResp<YardScanReq>>

    /*
  *
  * 获取未支付订单列表
  *
  */
    @GET("vp/parkingapi/newapi/nopayList")
    fun getNoPayOrderList(): Observable<BaseResp<List<VpDelayPayOrderResp>>>

    /*
* 根据车牌获取迟延支付订单
*/
    @GET("vp/parkingapi/newapi/nopayListbyplate")
    fun getNoPayOrderListByPlate(@Query("plateNo") plateNo: String): Observable<BaseResp<List<VpDelayPayOrderResp>>>

    /*
    * 通过id获取订单信息
    */
    @GET("vp/parkingapi/newapi/price/{id}")
    fun getPriceByOrder(@Path("id") id: String): Observable<BaseResp<VpCashByOrderResp>>


    /*
    * 根据域区id获取街道
    */
    @GET("vp/parkingapi/newapi/getLocation/{areaId}")
    fun getStreetList(@Path("areaId") areaId: String): Observable<BaseResp<List<StreetResp>>>
}

package com.garsafen.smartpark.service

import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.CarListResp
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.data.protocol.ChargeRegulationResp
import com.garsafen.smartpark.data.protocol.FetchCarNoPayResp
import com.garsafen.smartpark.data.protocol.HelpRequestGetProvincesResp
import com.garsafen.smartpark.data.protocol.OffenCarListResp
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.data.protocol.QueryParInfoProResp
import com.garsafen.smartpark.data.protocol.SearchMoneyResp
import com.garsafen.smartpark.data.protocol.SearchParkingResp
import com.garsafen.smartpark.data.protocol.SomeResp
import com.garsafen.smartpark.data.protocol.StreetResp
import com.garsafen.smartpark.data.protocol.SurePayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.data.protocol.YardScanReq
import rx.Observable

/**
 * ParkingService 接口, 用于获取服务的方法
 */
interface ParkingService {

    /**
     * 获取车列表
     */
    fun fetchCarList(): Observable<List<CarListResp>>

    /**
     * 保存车辆信息
     *
     * @param vpAreaId
     * @param vpId
     * @param description
     */
    fun submitHelpRequest(vpAreaId: String, vpId: String, description: String): Observable<Boolean>

    /**
     * 加载小区或写字楼
     *
     * @param lonAndLat 区域代码
     * @param location    是小区或写字楼
     */
    fun fetchParkingSearch(lonAndLat: String, location: String): Observable<List<SearchParkingResp>>

    /**
     * 加载省市区信息
     *
     * @param carInfoId
     * @param type
     */
    fun fetchRegion(carInfoId: String, type: String): Observable<ChooseRegionResp>

    /**
     * 移除车辆
     *
     * @param id
     */
    fun removeCar(id: String): Observable<Boolean>

    /**
     * 获取车辆信息接口
     */
    fun fetchCarById(carInfoId: String): Observable<QueryCarByIdResp>

    /**
     * 支付宝支付
     *
     * @param vpcarId
     * @param payWay
     * @param noStr
     * @param integral
     * @param money
     * @param vpunId
     * @param type
     * @param payPassword
     */
    fun payByAlipay(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String, type: Int, payPassword: String): Observable<AlipayResp>

    /**
     * 获取收费标准
     *
     * @param businessNo
     */
    fun fetchChargeRegulation(businessNo: String): Observable<ChargeRegulationResp>

    /**
     * 搜索车牌状态信息
     */
    fun fetchCarStatusList(): Observable<List<CarStatusResp>>

    /**
     * 搜索车牌状态信息(地图页面用)
     */
    fun fetchCarStatus(carId: String, type: Int): Observable<CarStatusResp>

    /**
     * 查询趣物车辆信息
     */
    fun fetchQuWuCars(licenseOrCode: String, businessNo: String, type: Int): Observable<List<QuWuCarInfoResp>>

    /**
     * 请求停车信息
     */
    fun fetchParkInfo(carInfoId: String): Observable<BaseRespTwo<QueryParInfoProResp>>

    /**
     * 补缴费用
     */
    fun surePay(carInfoId: String, payType: Int, money: Double, integral: Int, payPassword: String,inParkId: String?): Observable<SurePayResp>

    /**
     * 趣物补缴费用
     */
    fun submitCarPayment(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String, type: Int,payPassword:String): Observable<Boolean>

    /**
     * 常用车辆
     */
    fun fetchOffenCars(userId: String): Observable<List<OffenCarListResp>>

    /**
     * 解绑车牌
     */
    fun addOffenCar(plantNo: String, userId: String): Observable<Boolean>

    /**
     * 查询罚款信息
     */
    fun fetchSearchMoney(carInfoId: String): Observable<SearchMoneyResp>

    /**
     * 请求未支付订单信息
     */
    fun fetchNoPayCars(carInfoId: String, inParkId: String?): Observable<BaseRespTwo<FetchCarNoPayResp>>

    /**
     * 筛选车牌是否能够停车
     */
    fun fetchCarsByPlate(licenseOrCode: String): Observable<List<QueryCarResp>>

    /**
     * 请求二维码地址
     */
    fun fetchYardScan(carInfoIdUrl: String): Observable<YardScanReq>

    /**
     * 附加信息请求动作
     */
    fun fetchSomeData(carInfoId: String, type: Int): Observable<SomeResp>

    /**
     * VIP补缴
     */
    fun fetchDelayPayList(plateNo: String): Observable<List<VpDelayPayOrderResp>>

    /**
     * VIP支付密码验证
     */
    fun confirmQuWu(carInfoId: String, inParkId: String?): Observable<Boolean>

    /**
     * 微信支付
     */
    fun payByWeixin(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String, type: Int, payPassword: String): Observable<WeixinResp>

    /**
     * VIP代扣
     */
    fun fetchDelayPayOrders(): Observable<List<VpDelayPayOrderResp>>

    /**
     * VIP代扣线下交易
     */
    fun fetchCashByOrder(orderId: String): Observable<VpCashByOrderResp>

    /**
     * VIP相关界面的省份请求接口
     */
    fun fetchHelpProvinces(): Observable<List<HelpRequestGetProvincesResp>>

    /**
     * 街道请求接口
     */
    fun fetchStreets(areaId: String): Observable<List<StreetResp>>
}

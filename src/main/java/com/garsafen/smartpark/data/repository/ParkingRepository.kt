/*
 * Exposes the parking backend's operations to the rest of the app as RxJava Observables: park
 * search, car status and pickup, frequent cars, delayed-payment orders, region lookups, help
 * requests and fee rules. Most methods hand their arguments to ParkingApi either as bare strings
 * or wrapped in one request object, and return its Observable unchanged, so scheduling,
 * subscription and error handling stay with the caller. The four payment methods take a different
 * path: they serialize a request with the shared Gson, encrypt the JSON through RSA2SecurityUtils
 * with a fixed key literal, URL-encode the result and send only that string.
 */
package com.garsafen.smartpark.data.repository

import com.google.gson.Gson
import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.utils.RSA2SecurityUtils
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.api.ParkingApi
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
import com.garsafen.smartpark.data.protocol.SurePayReq
import com.garsafen.smartpark.data.protocol.SurePayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp
import com.garsafen.smartpark.data.protocol.VpHelpRequestReq
import com.garsafen.smartpark.data.protocol.VpPayOrderBodyReq
import com.garsafen.smartpark.data.protocol.VpPayOrderReq
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.data.protocol.YardScanReq
import java.net.URLEncoder
import javax.inject.Inject
import rx.Observable

/**
 * Each method builds a fresh ParkingApi proxy from RetrofitFactory.instance and only maps its
 * arguments into request objects. The only state held is the Gson instance.
 */
class ParkingRepository @Inject constructor() {

    /**
     * Created on first access and reused after that. Only surePay and the three payVpOrder methods
     * read it, so no Gson is built until one of them runs.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Both strings are copied into SearchParkingReq in argument order, lonAndLat first. No format
     * or emptiness check happens here.
     */
    fun searchParking(lonAndLat: String, location: String): Observable<BaseResp<List<SearchParkingResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .searchParkInfo(SearchParkingReq(lonAndLat, location))
    }

    fun getCarStatusList(): Observable<BaseResp<List<CarStatusResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getCarStatus()
    }

    /**
     * Unlike getCarStatus, the id goes to ParkingApi as a bare argument rather than inside a
     * request object. querySearchMoney does the same.
     */
    fun queryCarById(carInfoId: String): Observable<BaseResp<QueryCarByIdResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .queryCarById(carInfoId)
    }

    fun querySearchMoney(carInfoId: String): Observable<BaseResp<SearchMoneyResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .searchMoney(carInfoId)
    }

    /**
     * Differs from getCarStatusList in wrapping carId and type in CarInfoReq and in expecting a
     * single CarStatusResp instead of a list.
     */
    fun getCarStatus(carId: String, type: Int): Observable<BaseResp<CarStatusResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getCarInfo(CarInfoReq(carId, type))
    }

    fun getCarList(): Observable<BaseResp<List<CarListResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getCarList()
    }

    /**
     * A null inParkId is passed through unchanged into ConfirmQuWuReq.
     */
    fun confirmQuWu(carInfoId: String, inParkId: String?): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .confirmQuWu(ConfirmQuWuReq(carInfoId, inParkId))
    }

    fun fetchSomeInfo(carInfoId: String, someType: Int): Observable<BaseResp<SomeResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getSome(SomeReq(carInfoId, someType))
    }

    fun surePay(carInfoId: String, payType: Int, amount: Double, integral: Int, payPassword: String, inParkId: String?): Observable<BaseResp<SurePayResp>> {
        // The added field is the current clock plus 1000 * 60 * 10 = 600,000 ms, which is ten
        // minutes. For example, a clock of 1,700,000,000,000 ms gives 1,700,000,600,000.
        // payPassword is serialized into this same JSON, so it leaves the device only inside the
        // encrypted string.
        val orderString = gson.toJson(SurePayReq(carInfoId, payType, amount, integral, payPassword, System.currentTimeMillis() + 1000 * 60 * 10, inParkId))
        // The same literal is repeated in payVpOrder, payVpOrderByAlipay and payVpOrderByWeixin,
        // so a key change has to update all four copies.
        val payPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB"
        // The whole JSON text is encrypted as one string. That makes SurePayReq's serialized field
        // names part of what the receiving side must parse after decrypting.
        val encryptParams = RSA2SecurityUtils.encrypt(orderString, payPublicKey)
        // URLEncoder turns '+', '/' and '=' into %2B, %2F and %3D and spaces into '+'. The
        // receiver therefore has to URL-decode before it can decrypt.
        val mOrder = URLEncoder.encode(encryptParams, "UTF-8")
        // surePay passes the encoded string directly as the argument, whereas the payVpOrder
        // methods wrap it in VpPayOrderBodyReq.
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .surePay(mOrder)
    }

    /**
     * The response is a list, so one licenseOrCode can yield several matching cars, or none.
     */
    fun queryQuWuCarInfo(licenseOrCode: String, businessNo: String, type: Int): Observable<BaseResp<List<QuWuCarInfoResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getQuWuCarInfo(QuWuCarInfoReq(licenseOrCode, businessNo, type))
    }

    /**
     * Sends only licenseOrCode, without the businessNo and type that queryQuWuCarInfo adds.
     */
    fun queryCar(licenseOrCode: String): Observable<BaseResp<List<QueryCarResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .queryCar(QueryCarReq(licenseOrCode))
    }

    /**
     * Entries are added by plate and user here, listed by userId in getOffenCarList, and removed
     * in cancelOffenCar by a single id rather than by plate.
     */
    fun addOffenCar(plantNo: String, userId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .addOffenCar(AddOffenCarReq(plantNo, userId))
    }

    fun getOffenCarList(userId: String): Observable<BaseResp<List<OffenCarListResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getOffenCarList(userId)
    }

    fun cancelOffenCar(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .delOffenCar(id)
    }

    /**
     * The scanned value is forwarded as a raw string, and the server's reply is deserialized as
     * YardScanReq.
     */
    fun scanYardCode(carInfoIdUrl: String): Observable<BaseResp<YardScanReq>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getYardScanInfo(carInfoIdUrl)
    }

    //获取延时缴费订单列表
    fun getDelayPayOrders(): Observable<BaseResp<List<VpDelayPayOrderResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getNoPayOrderList()
    }

    //根据车牌号查询延时缴费订单
    fun queryDelayPayOrders(plateNo: String): Observable<BaseResp<List<VpDelayPayOrderResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getNoPayOrderListByPlate(plateNo)
    }

    //根据订单id获取应缴金额信息
    fun queryCashByOrder(id: String): Observable<BaseResp<VpCashByOrderResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getPriceByOrder(id)
    }

    /**
     * The three payVpOrder methods build an identical VpPayOrderReq from the same eight arguments.
     * They differ only in the ParkingApi call and in the payload type: Boolean here, AlipayResp or
     * WeixinResp in the others. Unlike surePay, no timestamp is added to the request.
     */
    fun payVpOrder(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String, type: Int, payPassword: String): Observable<BaseResp<Boolean>> {
        val orderString = gson.toJson(VpPayOrderReq(vpcarId, payWay, noStr, integral, money, vpunId, type, payPassword))
        val payPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB"
        val encryptParams = RSA2SecurityUtils.encrypt(orderString, payPublicKey)
        val mOrder = URLEncoder.encode(encryptParams, "UTF-8")
        // The encrypted, URL-encoded string travels as the only content of VpPayOrderBodyReq.
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .payOrder(VpPayOrderBodyReq(mOrder))
    }

    fun payVpOrderByAlipay(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String, type: Int, payPassword: String): Observable<BaseResp<AlipayResp>> {
        val orderString = gson.toJson(VpPayOrderReq(vpcarId, payWay, noStr, integral, money, vpunId, type, payPassword))
        val payPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB"
        val encryptParams = RSA2SecurityUtils.encrypt(orderString, payPublicKey)
        val mOrder = URLEncoder.encode(encryptParams, "UTF-8")
        // Same body as payVpOrder; only the endpoint and the AlipayResp payload differ.
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .payOrderByAlipay(VpPayOrderBodyReq(mOrder))
    }

    fun payVpOrderByWeixin(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String, type: Int, payPassword: String): Observable<BaseResp<WeixinResp>> {
        val orderString = gson.toJson(VpPayOrderReq(vpcarId, payWay, noStr, integral, money, vpunId, type, payPassword))
        val payPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB"
        val encryptParams = RSA2SecurityUtils.encrypt(orderString, payPublicKey)
        val mOrder = URLEncoder.encode(encryptParams, "UTF-8")
        // Same body as payVpOrder; only the endpoint and the WeixinResp payload differ.
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .payOrderByWeixin(VpPayOrderBodyReq(mOrder))
    }

    /**
     * Provinces come from getThreeLevelLinkage, while streets are fetched separately per area
     * through getStreets.
     */
    fun getProvinces(): Observable<BaseResp<List<HelpRequestGetProvincesResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getThreeLevelLinkage()
    }

    fun getStreets(areaId: String): Observable<BaseResp<List<StreetResp>>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getStreetList(areaId)
    }

    /**
     * The area id, vp id and free-text description are sent together in one VpHelpRequestReq, with
     * no length or emptiness check here.
     */
    fun submitVpHelpRequest(vpAreaId: String, vpId: String, description: String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .requestHelp(VpHelpRequestReq(vpAreaId, vpId, description))
    }

    fun getChargeRegulation(businessNo: String): Observable<BaseResp<ChargeRegulationResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getParkInfoPrice(businessNo)
    }

    /**
     * The result is wrapped in BaseRespTwo rather than BaseResp, as in fetchCarNoPay, so callers
     * unwrap a different envelope type.
     */
    fun queryParInfoPro(carInfoId: String): Observable<BaseRespTwo<QueryParInfoProResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getParInfoPro(QueryParInfoProReq(carInfoId))
    }

    /**
     * A null inParkId is passed through unchanged into FetchCarNoPayReq.
     */
    fun fetchCarNoPay(carInfoId: String, inParkId: String?): Observable<BaseRespTwo<FetchCarNoPayResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .surePickUp(FetchCarNoPayReq(carInfoId, inParkId))
    }

    /**
     * type is a String here, whereas the other type parameters in this class are Int. Both values
     * are passed to getPassagewayGroup as separate arguments.
     */
    fun chooseRegion(carInfoId: String, type: String): Observable<BaseResp<ChooseRegionResp>> {
        return RetrofitFactory.instance.create(ParkingApi::class.java)
                .getPassagewayGroup(carInfoId, type)
    }
}

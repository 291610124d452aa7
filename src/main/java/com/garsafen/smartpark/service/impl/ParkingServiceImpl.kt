/*
 * Sends the parking requests of the service layer to one injected ParkingRepository and adapts
 * each reply with an extension from the base library. Each method makes exactly one repository
 * call, passing its parameters in the same order, and then applies convert, convertBoolean or
 * convertTwo. convert yields the typed response or list. convertBoolean yields only a Boolean for
 * actions such as adding a car or paying. convertTwo keeps the BaseRespTwo wrapper. No state is
 * kept besides the injected repository, and no input is checked or changed here.
 */
package com.garsafen.smartpark.service.impl

import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.ext.convert
import com.garsafen.baselibrary.ext.convertBoolean
import com.garsafen.baselibrary.ext.convertTwo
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
import com.garsafen.smartpark.data.repository.ParkingRepository
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

import rx.Observable

class ParkingServiceImpl @Inject constructor() : ParkingService {
    /**
     * Set by field injection after the no-argument constructor runs. Every method reads it, so
     * calling one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var parkingRepository: ParkingRepository

    /**
     * lonAndLat and location go to searchParking in that order. Both are Strings, so swapping them
     * still compiles.
     */
    override fun fetchParkingSearch(lonAndLat: String, location: String): Observable<List<SearchParkingResp>> {
        return parkingRepository.searchParking(lonAndLat, location).convert()
    }

    /**
     * Takes no arguments, and the whole list comes from getCarStatusList.
     */
    override fun fetchCarStatusList(): Observable<List<CarStatusResp>> {
        return parkingRepository.getCarStatusList().convert()
    }

    override fun fetchCarById(carInfoId: String): Observable<QueryCarByIdResp> {
        return parkingRepository.queryCarById(carInfoId).convert()
    }

    override fun fetchSearchMoney(carInfoId: String): Observable<SearchMoneyResp> {
        return parkingRepository.querySearchMoney(carInfoId).convert()
    }

    /**
     * type is an Int passed unchanged, unlike fetchRegion, whose type is a String.
     */
    override fun fetchCarStatus(carId: String, type: Int): Observable<CarStatusResp> {
        return parkingRepository.getCarStatus(carId, type).convert()
    }

    override fun fetchCarList(): Observable<List<CarListResp>> {
        return parkingRepository.getCarList().convert()
    }

    /**
     * Delegates to confirmQuWu with a possibly null inParkId. The reply is reduced to a Boolean.
     */
    override fun confirmQuWu(carInfoId: String, inParkId: String?): Observable<Boolean> {
        return parkingRepository.confirmQuWu(carInfoId, inParkId).convertBoolean()
    }

    override fun fetchSomeData(carInfoId: String, type: Int): Observable<SomeResp> {
        return parkingRepository.fetchSomeInfo(carInfoId, type).convert()
    }

    /**
     * amount is a Double passed as is, so nothing is rounded here. The nullable inParkId goes through
     * to the repository unchanged.
     */
    override fun surePay(carInfoId: String, payType: Int, amount: Double, integral: Int, payPassword: String, inParkId: String?): Observable<SurePayResp> {
        return parkingRepository.surePay(carInfoId, payType, amount, integral, payPassword, inParkId).convert()
    }

    /**
     * type is not checked, so zero or negative values reach the repository unchanged.
     */
    override fun fetchQuWuCars(licenseOrCode: String, businessNo: String, type: Int): Observable<List<QuWuCarInfoResp>> {
        return parkingRepository.queryQuWuCarInfo(licenseOrCode, businessNo, type).convert()
    }

    override fun fetchCarsByPlate(licenseOrCode: String): Observable<List<QueryCarResp>> {
        return parkingRepository.queryCar(licenseOrCode).convert()
    }

    /**
     * plantNo and userId go to addOffenCar in that order. The caller gets back only a Boolean, not
     * the saved entry.
     */
    override fun addOffenCar(plantNo: String, userId: String): Observable<Boolean> {
        return parkingRepository.addOffenCar(plantNo, userId).convertBoolean()
    }

    override fun fetchOffenCars(userId: String): Observable<List<OffenCarListResp>> {
        return parkingRepository.getOffenCarList(userId).convert()
    }

    /**
     * id is passed straight to cancelOffenCar, and as with addOffenCar the reply is reduced to a
     * Boolean.
     */
    override fun removeCar(id: String): Observable<Boolean> {
        return parkingRepository.cancelOffenCar(id).convertBoolean()
    }

    /**
     * carInfoIdUrl is handed whole to scanYardCode, and nothing is parsed out of it here.
     */
    override fun fetchYardScan(carInfoIdUrl: String): Observable<YardScanReq> {
        return parkingRepository.scanYardCode(carInfoIdUrl).convert()
    }

    /**
     * Takes no filter, while fetchDelayPayList narrows the same kind of list by plateNo through
     * queryDelayPayOrders.
     */
    override fun fetchDelayPayOrders(): Observable<List<VpDelayPayOrderResp>> {
        return parkingRepository.getDelayPayOrders().convert()
    }

    override fun fetchDelayPayList(plateNo: String): Observable<List<VpDelayPayOrderResp>> {
        return parkingRepository.queryDelayPayOrders(plateNo).convert()
    }

    override fun fetchCashByOrder(id: String): Observable<VpCashByOrderResp> {
        return parkingRepository.queryCashByOrder(id).convert()
    }

    /**
     * The String parameters (vpcarId, noStr, vpunId, payPassword) and the Int parameters
     * (payWay, integral, type) are passed by position. Swapping two of the same
     * type still compiles but sends values to the wrong fields. The three payment methods share
     * this order.
     */
    override fun submitCarPayment(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String,
                                  type: Int, payPassword: String): Observable<Boolean> {
        // money is a Double passed without rounding. Only a Boolean comes back, unlike payByAlipay
        // and payByWeixin, which return their full response.
        return parkingRepository.payVpOrder(vpcarId, payWay, noStr, integral, money, vpunId, type, payPassword).convertBoolean()
    }

    /**
     * Takes the same eight arguments as submitCarPayment, but keeps the reply of
     * payVpOrderByAlipay as an AlipayResp through convert.
     */
    override fun payByAlipay(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String,
                             type: Int, payPassword: String): Observable<AlipayResp> {
        return parkingRepository.payVpOrderByAlipay(vpcarId, payWay, noStr, integral, money, vpunId, type, payPassword).convert()
    }

    /**
     * Works like payByAlipay through payVpOrderByWeixin and returns a WeixinResp.
     */
    override fun payByWeixin(vpcarId: String, payWay: Int, noStr: String, integral: Int, money: Double, vpunId: String,
                             type: Int, payPassword: String): Observable<WeixinResp> {
        return parkingRepository.payVpOrderByWeixin(vpcarId, payWay, noStr, integral, money, vpunId, type, payPassword).convert()
    }

    override fun fetchHelpProvinces(): Observable<List<HelpRequestGetProvincesResp>> {
        return parkingRepository.getProvinces().convert()
    }

    /**
     * areaId is forwarded unchanged to getStreets, and an empty value is not rejected here.
     */
    override fun fetchStreets(areaId: String): Observable<List<StreetResp>> {
        return parkingRepository.getStreets(areaId).convert()
    }

    /**
     * description is sent as given, with no length or blank check, and the reply is reduced to a
     * Boolean.
     */
    override fun submitHelpRequest(vpAreaId: String, vpId: String, description: String): Observable<Boolean> {
        return parkingRepository.submitVpHelpRequest(vpAreaId, vpId, description).convertBoolean()

    }

    /**
     * businessNo is the only input to getChargeRegulation and is not validated.
     */
    override fun fetchChargeRegulation(businessNo: String): Observable<ChargeRegulationResp> {
        return parkingRepository.getChargeRegulation(businessNo).convert()
    }

    /**
     * convertTwo leaves the BaseRespTwo wrapper in the result type, so callers unwrap
     * QueryParInfoProResp themselves.
     */
    override fun fetchParkInfo(carInfoId: String): Observable<BaseRespTwo<QueryParInfoProResp>> {
        return parkingRepository.queryParInfoPro(carInfoId).convertTwo()
    }

    /**
     * Here inParkId is a nullable String. A null value is forwarded as is.
     */
    override fun fetchNoPayCars(carInfoId: String, inParkId: String?): Observable<BaseRespTwo<FetchCarNoPayResp>> {
        return parkingRepository.fetchCarNoPay(carInfoId, inParkId).convertTwo()
    }

    /**
     * Returns ChooseRegionResp, a type from the customdialog module, and its type argument is a
     * String rather than an Int.
     */
    override fun fetchRegion(carInfoId: String, type: String): Observable<ChooseRegionResp> {
        return parkingRepository.chooseRegion(carInfoId, type).convert()
    }
}

/*
 * Drives the car-detail and payment screen. Each method checks the network, shows loading, runs
 * one ParkingService call through execute bound to lifecycleProvider, and forwards the emitted
 * result to a matching FetchCarInfoView callback. The methods share only the injected service and
 * the attached view, so they can be called in any order. Several calls can be in flight at once,
 * each showing loading on its own.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.protocol.FetchCarNoPayResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryParInfoProResp
import com.garsafen.smartpark.data.protocol.SearchMoneyResp
import com.garsafen.smartpark.data.protocol.SurePayResp
import com.garsafen.smartpark.presenter.view.FetchCarInfoView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

/**
 * Describe : 找车详情presenter
 */
class FetchCarInfoPresenter @Inject constructor() :
        BasePresenter<FetchCarInfoView>() {

    @Inject
    lateinit var parkingService: ParkingService

    /**
     * Fetches the car record for carInfoId and passes the response to showCarById.
     */
    fun loadCarInfo(carInfoId: String) {

        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.fetchCarById(carInfoId), object :BaseSubscriber<QueryCarByIdResp>(view) {
            override fun onNext(t: QueryCarByIdResp) {
                super.onNext(t)
                view.showCarById(t)
            }
        },lifecycleProvider)
    }

    /**
     * Queries the amount owed for carInfoId and forwards the response to showSearchMoney.
     */
    fun loadParkingMoney(carInfoId: String) {

        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.fetchSearchMoney(carInfoId), object :BaseSubscriber<SearchMoneyResp>(view) {
            override fun onNext(t: SearchMoneyResp) {
                super.onNext(t)
                view.showSearchMoney(t)
            }

            // The empty override replaces BaseSubscriber's onCompleted without calling super, so
            // its completion handling is skipped for this request only.
            override fun onCompleted() {

            }

        },lifecycleProvider)
    }

    /**
     * Passes all payment fields straight to surePay. inParkId may be null and is forwarded as is.
     */
    fun surePay(carInfoId: String, payType: Int, needPayMoney: Double,integralAmount: Int,payPassword: String,inParkId: String?) {

        // Offline calls return before showLoading, so no payment request is sent.
        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.surePay(carInfoId, payType, needPayMoney, integralAmount,payPassword,inParkId), object :BaseSubscriber<SurePayResp>(view) {
            override fun onNext(t: SurePayResp) {
                super.onNext(t)
                view.showSurePay(t)
            }
        },lifecycleProvider)
    }

    /**
     * The view receives the BaseRespTwo wrapper rather than the unwrapped QueryParInfoProResp, so
     * showParkInfo must read the payload itself.
     */
    fun loadParkInfoPro(carInfoId: String) {

        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.fetchParkInfo(carInfoId), object :BaseSubscriber<BaseRespTwo<QueryParInfoProResp>>(view) {
            override fun onNext(t: BaseRespTwo<QueryParInfoProResp>) {
                super.onNext(t)
                view.showParkInfo(t)
            }
        },lifecycleProvider)
    }

    /**
     * Loads the unpaid records for a car, optionally narrowed by inParkId.
     */
    fun loadNoPayInfo(carInfoId: String, inParkId: String?) {

        if (!checkNetworkAvailable()) return

        view.showLoading()
        // inParkId may be null and is passed through. The view receives the BaseRespTwo wrapper
        // around FetchCarNoPayResp.
        execute(parkingService.fetchNoPayCars(carInfoId,inParkId), object :BaseSubscriber<BaseRespTwo<FetchCarNoPayResp>>(view) {
            override fun onNext(t: BaseRespTwo<FetchCarNoPayResp>) {
                super.onNext(t)
                view.showNoPayCars(t)
            }
        },lifecycleProvider)
    }

    /**
     * Requests region choices for carInfoId with type passed through as a string. The response is
     * nullable and reaches showRegion unchanged, so the view must handle null.
     */
    fun loadChooseRegion(carInfoId: String, type: String) {

        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.fetchRegion(carInfoId,type), object :BaseSubscriber<ChooseRegionResp>(view) {
            override fun onNext(t: ChooseRegionResp?) {
                super.onNext(t)
                view.showRegion(t)
            }
        },lifecycleProvider)
    }
}

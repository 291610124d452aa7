/*
 * Looks up parked cars by plate or code, lists pickup cars and a user's frequent cars, and deletes
 * a car, all through ParkingService into FetchParkCarView. Each method returns early when
 * checkNetworkAvailable is false, then calls view.showLoading and runs its Observable via execute,
 * tied to lifecycleProvider. Each subscriber calls super.onNext before passing the result on, and
 * the list results may be null.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.OffenCarListResp
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.presenter.view.FetchParkCarView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

class FetchParkCarPresenter @Inject constructor() : BasePresenter<FetchParkCarView>() {

    @Inject
    lateinit var parkingService: ParkingService

    fun queryCarByLicenseOrCode(licenseOrCode: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        // The list may be null and reaches showParkCars as is, so the view must handle null as
        // well as an empty list.
        execute(parkingService.fetchCarsByPlate(licenseOrCode), object : BaseSubscriber<List<QueryCarResp>?>(view) {
            override fun onNext(t: List<QueryCarResp>?) {
                super.onNext(t)
                view.showParkCars(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Omitted arguments send an empty businessNo and type 1, so searchParkCars("x") calls
     * fetchQuWuCars("x", "", 1).
     */
    fun searchParkCars(licenseOrCode: String, businessNo: String = "", type: Int = 1) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        execute(parkingService.fetchQuWuCars(licenseOrCode, businessNo, type), object : BaseSubscriber<List<QuWuCarInfoResp>?>(view) {
            override fun onNext(t: List<QuWuCarInfoResp>?) {
                super.onNext(t)
                view.showQuWuCars(t)
            }
        }, lifecycleProvider)
    }

    fun loadOffenCars(userId: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        execute(parkingService.fetchOffenCars(userId), object : BaseSubscriber<List<OffenCarListResp>?>(view) {
            override fun onNext(t: List<OffenCarListResp>?) {
                super.onNext(t)
                view.showOffenCars(t)
            }
        }, lifecycleProvider)
    }

    fun deleteCar(id: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        execute(parkingService.removeCar(id), object : BaseSubscriber<Boolean>(view) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                // Only true shows the deleted text, and false sends nothing to the view from this
                // code.
                if (t) {
                    view.showParkCarMessage("删除成功")
                }
            }
        }, lifecycleProvider)
    }

}

/*
 * Backs a map screen with seven requests: map areas near a point, the car status list, an app
 * version check, a parking search, one car by id, cars by plate or code, and a yard scan lookup.
 * It draws on MapDetailService, ParkingService and SettingService, all field-injected lateinit
 * properties that must be set before the first call. Each method returns early when
 * checkNetworkAvailable is false, calls view.showLoading, then runs the service Observable through
 * execute bound to lifecycleProvider, and its subscriber calls super.onNext before handing the
 * response to one MapDetailView method.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.data.protocol.MapAreaResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.data.protocol.SearchParkingResp
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.data.protocol.YardScanReq
import com.garsafen.smartpark.presenter.view.MapDetailView
import com.garsafen.smartpark.service.MapDetailService
import com.garsafen.smartpark.service.ParkingService
import com.garsafen.smartpark.service.SettingService

import javax.inject.Inject

class MapDetailPresenter @Inject constructor() : BasePresenter<MapDetailView>() {

    @Inject
    lateinit var mapDetailService: MapDetailService

    @Inject
    lateinit var parkingService: ParkingService

    @Inject
    lateinit var settingService: SettingService

    fun loadMapAreas(lonAndLat: String, radius: Int) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        // lonAndLat and radius go to fetchMapAreas unchanged. A null list reaches showMapAreas.
        execute(mapDetailService.fetchMapAreas(lonAndLat, radius), object : BaseSubscriber<List<MapAreaResp>?>(view) {
            override fun onNext(t: List<MapAreaResp>?) {
                super.onNext(t)
                view.showMapAreas(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Takes no arguments, and the status list from fetchCarStatusList may be null when it reaches
     * showMapCarStatuses.
     */
    fun loadParkCars() {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        execute(parkingService.fetchCarStatusList(), object : BaseSubscriber<List<CarStatusResp>?>(view) {
            override fun onNext(t: List<CarStatusResp>?) {
                super.onNext(t)
                view.showMapCarStatuses(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Sends the same version request as SettingPresenter.checkVersion, but the result goes to
     * showUpdateVersion on this view, and a null result reaches the view as null.
     */
    fun checkAppVersion(version: String, versionType: Int) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()

        execute(settingService.fetchUpdateVersion(version, versionType), object : BaseSubscriber<UpdateVersionResp?>(view) {
            override fun onNext(t: UpdateVersionResp?) {
                super.onNext(t)
                view.showUpdateVersion(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Both strings go unchanged to fetchParkingSearch, and the possibly null result list goes to
     * showSearchParkings.
     */
    fun searchParking(lonAndLat: String, location: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        execute(parkingService.fetchParkingSearch(lonAndLat, location), object : BaseSubscriber<List<SearchParkingResp>?>(view) {
            override fun onNext(t: List<SearchParkingResp>?) {
                super.onNext(t)
                view.showSearchParkings(t)
            }
        }, lifecycleProvider)
    }

    fun loadCarById(carInfoId: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        // Unlike most requests here, the subscriber type is non-null, so onNext expects a
        // QueryCarByIdResp value for showCarDetail.
        execute(parkingService.fetchCarById(carInfoId), object : BaseSubscriber<QueryCarByIdResp>(view) {
            override fun onNext(t: QueryCarByIdResp) {
                super.onNext(t)
                view.showCarDetail(t)
            }
        }, lifecycleProvider)
    }

    fun loadCarsByLicense(licenseOrCode: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        // Uses the same fetchCarsByPlate request as FetchParkCarPresenter, but shows the list
        // through showMapCars.
        execute(parkingService.fetchCarsByPlate(licenseOrCode), object : BaseSubscriber<List<QueryCarResp>?>(view) {
            override fun onNext(t: List<QueryCarResp>?) {
                super.onNext(t)
                view.showMapCars(t)
            }
        }, lifecycleProvider)
    }

    fun loadYardScan(carInfoIdUrl: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        // carInfoIdUrl is passed unchanged, and the non-null result goes to showYardScan.
        execute(parkingService.fetchYardScan(carInfoIdUrl), object : BaseSubscriber<YardScanReq>(view) {
            override fun onNext(t: YardScanReq) {
                super.onNext(t)
                view.showYardScan(t)
            }
        }, lifecycleProvider)
    }

}

/*
 * Loads the data for a help-request screen and submits the request. It turns each call into one
 * ParkingService request whose result goes to a VpHelpRequestView method. Each method checks the
 * network, shows loading and runs its request through execute. The presenter holds no state
 * besides parkingService, so province, street and submit calls do not depend on one another.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.HelpRequestGetProvincesResp
import com.garsafen.smartpark.data.protocol.StreetResp
import com.garsafen.smartpark.presenter.view.VpHelpRequestView
import com.garsafen.smartpark.service.ParkingService
import javax.inject.Inject

class VpHelpRequestPresenter @Inject constructor(): BasePresenter<VpHelpRequestView>() {
    /**
     * This field is set by field injection. It must be injected before any method runs, or the
     * lateinit access throws.
     */
    @Inject lateinit var parkingService: ParkingService
    fun submitHelpRequest(vpAreaId: String, vpId: String, description:String) {
        // A failed network check returns before showLoading, so no request and no view callback
        // follow.
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        // The help request is sent through submitHelpRequest with vpAreaId, vpId and description. Its
        // Boolean result goes to showHelpRequestFlag.
        execute(parkingService.submitHelpRequest(vpAreaId, vpId, description), object: BaseSubscriber<Boolean>(view) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                view.showHelpRequestFlag(t)
            }
        },lifecycleProvider)
    }

    fun loadProvinces() {
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(parkingService.fetchHelpProvinces(), object: BaseSubscriber<List<HelpRequestGetProvincesResp>>(view){
            override fun onNext(t: List<HelpRequestGetProvincesResp>?) {
                super.onNext(t)
                view.showProvinces(t)
            }
        },lifecycleProvider)
    }

    fun loadStreets(areaId: String) {
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        // areaId is passed unchanged to fetchStreets. The result list may be null and is forwarded
        // as is to showStreets.
        execute(parkingService.fetchStreets(areaId), object: BaseSubscriber<List<StreetResp>>(view){
            override fun onNext(t: List<StreetResp>?) {
                super.onNext(t)
                view.showStreets(t)
            }
        },lifecycleProvider)
    }
}

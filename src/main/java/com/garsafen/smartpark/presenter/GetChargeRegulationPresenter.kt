/*
 * Loads the charge rules for one business number through ParkingService and passes them to
 * GetChargeRegulationView, after checking the network and showing loading, with execute binding
 * the request to lifecycleProvider.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.ChargeRegulationResp
import com.garsafen.smartpark.presenter.view.GetChargeRegulationView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

class GetChargeRegulationPresenter @Inject constructor() : BasePresenter<GetChargeRegulationView>() {

    @Inject
    lateinit var parkingService: ParkingService

    fun loadChargeRegulation(businessNo: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        // The response type is nullable, so showChargeRegulation may receive null and must handle
        // it.
        execute(parkingService.fetchChargeRegulation(businessNo), object : BaseSubscriber<ChargeRegulationResp?>(view) {
            override fun onNext(t: ChargeRegulationResp?) {
                super.onNext(t)
                view.showChargeRegulation(t)
            }
        }, lifecycleProvider)
    }

}

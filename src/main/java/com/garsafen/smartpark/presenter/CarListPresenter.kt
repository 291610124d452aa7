/*
 * Fetches the user's car list from the parking service and hands it to the view. The list arrives
 * as nullable and is forwarded unchanged, so showCarList must cope with null.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.CarListResp
import com.garsafen.smartpark.presenter.view.CarListView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

class CarListPresenter @Inject constructor() : BasePresenter<CarListView>() {

    @Inject
    lateinit var parkingService: ParkingService

    /**
     * Returns early without network; otherwise it shows loading, then runs the request bound to
     * lifecycleProvider.
     */
    fun loadCarList() {
        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.fetchCarList(),
                object : BaseSubscriber<List<CarListResp>>(view) {
                    override fun onNext(t: List<CarListResp>?) {
                        super.onNext(t)
                        view.showCarList(t)
                    }
                }, lifecycleProvider)
    }
}

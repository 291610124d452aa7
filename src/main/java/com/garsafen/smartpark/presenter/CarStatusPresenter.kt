/*
 * Loads one car's status from the parking service and passes the response to the view. Like the
 * other presenters, it first checks the network, then shows loading, then runs the request bound
 * to lifecycleProvider.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.presenter.view.CarStatusView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

/**
 * Describe : 获取车辆状态presenter
 */
class CarStatusPresenter @Inject constructor() : BasePresenter<CarStatusView>() {

    @Inject
    lateinit var parkService: ParkingService

    /**
     * type defaults to 1, so loadCarStatus("a") requests fetchCarStatus("a", 1); pass type
     * explicitly for any other status query.
     */
    fun loadCarStatus(carId: String, type: Int = 1) {

        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkService.fetchCarStatus(carId, type),
                object : BaseSubscriber<CarStatusResp>(view) {
                    override fun onNext(t: CarStatusResp) {
                        super.onNext(t)
                        view.showCarStatus(t)
                    }
                }, lifecycleProvider)

    }
}

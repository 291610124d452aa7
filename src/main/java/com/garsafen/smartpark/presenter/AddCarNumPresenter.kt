/*
 * Asks the parking service to save a plate number as a frequently used plate for a user. The view
 * gets the success message only when the service emits true, and the request is tied to
 * lifecycleProvider through execute.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.presenter.view.AddCarNumView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

/**
 * Describe : 常用车牌presenter
 */
class AddCarNumPresenter @Inject constructor() :
        BasePresenter<AddCarNumView>() {

    @Inject
    lateinit var parkingService: ParkingService

    fun addCarNum(plantNo: String, userId: String) {
        // With no network the method returns here, before showLoading, and no request is made.
        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(parkingService.addOffenCar(plantNo, userId),
                object : BaseSubscriber<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        // A false result shows no success message from this presenter.
                        if (t) {
                            view.showAddCarNumResult("添加常用车牌号成功")
                        }
                    }
                }, lifecycleProvider)
    }
}

/*
 * Drives the add-car screen by loading a user's car list and deleting a car. Both calls check the
 * network, show loading, and then subscribe through execute with a BaseSubscriber bound to
 * lifecycleProvider, so that results reach AddCarView.
 */
package com.garsafen.carmanger.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.garsafen.carmanger.presenter.view.AddCarView
import com.garsafen.carmanger.service.CarMangerService

import javax.inject.Inject

class AddCarPresenter @Inject constructor(): BasePresenter<AddCarView>() {

    @Inject
    lateinit var carMangerService: CarMangerService

    /**
     * When checkNetworkAvailable returns false, no request is made and loading is never shown.
     */
    fun loadCarList(userId:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        carMangerService.getCarList(userId)
            .execute(object :BaseSubscriber<List<CarMangerListResp>?>(view){
                override fun onNext(t: List<CarMangerListResp>?) {
                    super.onNext(t)
                    // The list can be null, so showCarList must accept null.
                    view.showCarList(t)
                }
            },lifecycleProvider)
    }


    fun deleteCarInfo(id:String,plateNo:String,userId:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        carMangerService.deleteCar(id,plateNo,userId)
            .execute(object :BaseSubscriber<Boolean>(view){
                override fun onNext(isDel: Boolean) {
                    super.onNext(isDel)
                    // A false result shows no message from this method.
                    if (isDel)
                        view.showMessage("删除成功")
                }
            },lifecycleProvider)
    }

}

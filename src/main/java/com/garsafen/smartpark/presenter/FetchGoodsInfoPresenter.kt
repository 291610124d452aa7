/*
 * Requests a car's status, starts a pickup and loads region choices for one car through
 * ParkingService, handing each result to FetchGoodsInfoView. All three methods follow one order:
 * return early when checkNetworkAvailable is false, call view.showLoading, then run the service
 * Observable through execute with lifecycleProvider and a BaseSubscriber that calls super.onNext
 * before updating the view. parkService is field-injected, so any call before injection throws
 * UninitializedPropertyAccessException.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.presenter.view.FetchGoodsInfoView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

class FetchGoodsInfoPresenter @Inject constructor(): BasePresenter<FetchGoodsInfoView>(){

    @Inject
    lateinit var parkService: ParkingService

    fun queryCarStatus(carId:String,type:Int){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(parkService.fetchCarStatus(carId, type),object :BaseSubscriber<CarStatusResp>(view){
            override fun onNext(t: CarStatusResp) {
                super.onNext(t)
                view.showGoodsCarStatus(t)
            }
        },lifecycleProvider)
    }

    fun startPickup(carInfoId:String,inParkId:String?){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(parkService.confirmQuWu(carInfoId,inParkId),object :BaseSubscriber<Boolean>(view){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                // Only a true result shows the pickup text, and false reaches the view through no
                // code here.
                if (t){
                    view.showGoodsMessage("发起取物")
                }
            }
        },lifecycleProvider)
    }

    fun loadRegionInfo(carInfoId:String, type:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        // The response type is nullable, and a null response is passed on to showGoodsRegion
        // unchanged.
        execute(parkService.fetchRegion(carInfoId, type),object :BaseSubscriber<ChooseRegionResp?>(view){
            override fun onNext(t: ChooseRegionResp?) {
                super.onNext(t)
                view.showGoodsRegion(t)
            }
        },lifecycleProvider)
    }


}

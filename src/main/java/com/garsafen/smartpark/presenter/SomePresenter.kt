/*
 * Loads SomeResp for one car through ParkingService and passes the result, or a BaseException
 * code, to SomeView.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseException
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.SomeResp
import com.garsafen.smartpark.presenter.view.SomeView
import com.garsafen.smartpark.service.ParkingService

import javax.inject.Inject

class SomePresenter @Inject constructor(): BasePresenter<SomeView>() {

    @Inject
    lateinit var parkingService: ParkingService

    fun loadCarInfo(carInfoId: String,type: Int,showLoading:Boolean){
        if(!checkNetworkAvailable()){
            return
        }

        // Loading is shown only when showLoading is true, and the request runs either way.
        if(showLoading){
            view.showLoading()
        }

        execute(parkingService.fetchSomeData(carInfoId, type),object :BaseSubscriber<SomeResp>(view){
            override fun onError(e: Throwable) {
                super.onError(e)
                // Only BaseException errors pass their code to showSomeCode, and any other error
                // gets only the base handling.
                if (e is BaseException){
                    view.showSomeCode(e.code)
                }
            }
            override fun onNext(t: SomeResp) {
                super.onNext(t)
                view.showSomeResult(t)
            }

            // This empty override replaces BaseSubscriber's onCompleted without calling super, so
            // none of its completion handling runs here.
            override fun onCompleted() {

            }
        },lifecycleProvider)
    }
}

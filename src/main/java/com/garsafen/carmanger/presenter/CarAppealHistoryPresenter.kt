/*
 * Loads a user's car appeal history through CarMangerService and hands it to CarAppealHistoryView.
 * It follows the same network check, loading display and lifecycle-bound subscription as the other
 * presenters in this package.
 */
package com.garsafen.carmanger.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.carmanger.data.protocol.CarAppealResp
import com.garsafen.carmanger.presenter.view.CarAppealHistoryView
import com.garsafen.carmanger.service.CarMangerService

import javax.inject.Inject

class CarAppealHistoryPresenter  @Inject constructor(): BasePresenter<CarAppealHistoryView>() {

    @Inject
    lateinit var carMangerService: CarMangerService

    fun loadAppealHistory(userId:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        carMangerService.getAppealHistory(userId)
            .execute(object:BaseSubscriber<List<CarAppealResp>?>(view){
                override fun onNext(t: List<CarAppealResp>?) {
                    super.onNext(t)
                    // The history list is nullable and is passed on exactly as received, including
                    // when it is null or empty.
                    view.showAppealHistory(t)
                }

            },lifecycleProvider)
    }

}

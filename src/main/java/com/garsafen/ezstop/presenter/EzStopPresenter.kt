/*
 * Loads one page of parking records for the view. It checks the network, shows loading, then
 * subscribes to EzStopService through execute, tied to lifecycleProvider. Success and failure both
 * end in showParkingLog, with null standing for no connection or an error.
 */
package com.garsafen.ezstop.presenter

import android.os.Handler
import android.os.Looper
import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.ezstop.data.protocol.EzStopResp
import com.garsafen.ezstop.presenter.view.EzStopView
import com.garsafen.ezstop.service.EzStopService

import javax.inject.Inject

/**
 * 停车记录
 */
class EzStopPresenter @Inject constructor():BasePresenter<EzStopView>(){

    /**
     * Field-injected by Dagger; it must be set before loadParkingLog runs.
     */
    @Inject
    lateinit var ezStopService: EzStopService

    fun loadParkingLog(userId: String, pageNo: Int) {
        // Returns before showLoading when offline; a null log, posted so that it comes after the
        // load-more this call starts, ends the refresh or load-more indicator.
        if (!checkNetworkAvailable()) {
            Handler(Looper.getMainLooper()).post { view.showParkingLog(null) }
            return
        }
        view.showLoading()
        ezStopService
                .getParkingLog(userId, pageNo).execute(object :BaseSubscriber<EzStopResp>(view){
                    override fun onNext(t: EzStopResp?) {
                        super.onNext(t)
                        view.showParkingLog(t)
                    }

                    // Failure is reported as null, the same as the offline path, so the view
                    // handles both alike.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showParkingLog(null)
                    }
                }, lifecycleProvider)

    }
}

/*
 * Presenter that fetches a user's security setting for the open-pay screen and passes the possibly
 * null response to showOpenUpPayStatus. It has the same request shape as
 * ClosePayDetailPresenter.requestNoSecuritySet but a different view callback.
 */
package com.garsafen.closepaypwd.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.presenter.view.OpenUpPayView
import com.garsafen.closepaypwd.service.ClosePayPwdService
import javax.inject.Inject

class OpenUpPayPresenter @Inject constructor() : BasePresenter<OpenUpPayView>() {
    @Inject
     lateinit var closePayPwdService:ClosePayPwdService

    /**
     * securityType defaults to 1, matching ClosePayDetailPresenter; without a network the method
     * returns before the loading indicator is shown.
     */
    fun requestNoSecuritySet(userId:String,securityType:Int=1){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.fetchSecuritySet(userId,securityType), object : BaseSubscriber<NoSecuritySetResp>(view){
            override fun onNext(resp: NoSecuritySetResp?) {
                super.onNext(resp)
                view.showOpenUpPayStatus(resp)
            }
        },lifecycleProvider)
    }

}

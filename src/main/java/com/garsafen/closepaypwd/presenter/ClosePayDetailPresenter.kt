/*
 * Presenter for the password-free payment detail screen: it asks the service to open or close
 * password-free pay and fetches a user's security setting. All three requests follow one path:
 * return early if checkNetworkAvailable reports false, before any loading indicator, then show
 * loading and run the service call through execute with a BaseSubscriber bound to the view and the
 * presenter's lifecycleProvider. Each result reaches its own view callback after the base
 * subscriber's onNext has run.
 */
package com.garsafen.closepaypwd.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.presenter.view.ClosePayDetailView
import com.garsafen.closepaypwd.service.ClosePayPwdService
import javax.inject.Inject

class ClosePayDetailPresenter @Inject constructor() : BasePresenter<ClosePayDetailView>() {
    /**
     * Filled by injection after construction; because it is lateinit, calling any request before
     * injection throws.
     */
    @Inject
     lateinit var closePayPwdService:ClosePayPwdService

    fun requestNoPasswordPay(userId:String,payType:Int,paidPd:String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.openNoPasswordPay(userId,payType,paidPd), object : BaseSubscriber<NoPWPayResp>(view){
            override fun onNext(t: NoPWPayResp) {
                super.onNext(t)
                view.showOpenPayResult(t)
            }
        },lifecycleProvider)
    }


    /**
     * Takes the same arguments as requestNoPasswordPay but calls closeNoPasswordPay, and its
     * result goes to showClosePayResult instead of showOpenPayResult.
     */
    fun closeNoPasswordPay(userId:String,payType:Int,paidPd:String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.closeNoPasswordPay(userId,payType,paidPd), object : BaseSubscriber<NoPWPayResp>(view){
            override fun onNext(t: NoPWPayResp) {
                super.onNext(t)
                view.showClosePayResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * Omitting securityType sends 1, the same default OpenUpPayPresenter.requestNoSecuritySet uses.
     */
    fun requestNoSecuritySet(userId:String,securityType:Int = 1){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.fetchSecuritySet(userId,securityType), object : BaseSubscriber<NoSecuritySetResp>(view){
            // Unlike the open and close handlers, resp is nullable here and is passed on
            // unchecked, so showSecuritySetStatus must accept null.
            override fun onNext(resp: NoSecuritySetResp?) {
                super.onNext(resp)
                view.showSecuritySetStatus(resp)
            }
        },lifecycleProvider)
    }

}

/*
 * Presenter for saving a pay password, either through setPayPassword or modifyPayPassword on
 * ClosePayPwdService. Both methods take the same userId and password and share the network check,
 * loading and execute steps. They differ only in the service call and in the view callback that
 * receives the PayPasswordResp.
 */
package com.garsafen.closepaypwd.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.presenter.view.SetConfirmPwdView
import com.garsafen.closepaypwd.service.ClosePayPwdService
import javax.inject.Inject

class SetConfirmPwdPresenter @Inject constructor() : BasePresenter<SetConfirmPwdView>() {
    @Inject
     lateinit var closePayPwdService:ClosePayPwdService

    /**
     * Choosing between this and modifyPayPassword decides both the service method and whether
     * showSetPwdResult or showModifyPwdResult fires.
     */
    fun setPayPassword(userId:String,password:String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.setPayPassword(userId,password), object : BaseSubscriber<PayPasswordResp>(view){
            override fun onNext(t: PayPasswordResp) {
                super.onNext(t)
                view.showSetPwdResult(t)
            }
        },lifecycleProvider)
    }


    /**
     * Only userId and the password argument are sent; no earlier password is part of this call.
     */
    fun modifyPayPassword(userId:String,password:String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.modifyPayPassword(userId,password), object : BaseSubscriber<PayPasswordResp>(view){
            override fun onNext(t: PayPasswordResp) {
                super.onNext(t)
                view.showModifyPwdResult(t)
            }
        },lifecycleProvider)
    }

}

/*
 * Presenter that checks a user's pay password: matchPayPassword sends it to confirmPayPassword and
 * hands the PayPasswordResp to showMatchPwdResult. It returns early, before showing loading, when
 * checkNetworkAvailable reports false.
 */
package com.garsafen.closepaypwd.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.presenter.view.ModifyPayPwdView
import com.garsafen.closepaypwd.service.ClosePayPwdService
import javax.inject.Inject

class ModifyPayPwdPresenter @Inject constructor() : BasePresenter<ModifyPayPwdView>() {

    @Inject
     lateinit var closePayPwdService:ClosePayPwdService

    fun matchPayPassword(userId:String,password:String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        // Whether the password matched is left to the view to read from the response; this
        // presenter forwards it without inspecting it.
        execute(closePayPwdService.confirmPayPassword(userId,password), object : BaseSubscriber<PayPasswordResp>(view){
            override fun onNext(t: PayPasswordResp) {
                super.onNext(t)
                view.showMatchPwdResult(t)
            }
        },lifecycleProvider)
    }

}

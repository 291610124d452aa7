/*
 * Presenter for resetting a forgotten pay password in two calls: requestVerifyCode asks
 * UserService for a verify code for a phone and type, and resetPayPassword sends the phone, code,
 * new password and userId through ClosePayPwdService. Both return early, before showing loading,
 * when checkNetworkAvailable reports false.
 */
package com.garsafen.closepaypwd.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.closepaypwd.presenter.view.ForgetPayPwdView
import com.garsafen.closepaypwd.service.ClosePayPwdService
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.ui.service.UserService
import javax.inject.Inject

class ForgetPayPwdPresenter @Inject constructor() : BasePresenter<ForgetPayPwdView>() {
    @Inject
     lateinit var userService:UserService

    @Inject
     lateinit var closePayPwdService:ClosePayPwdService

    fun requestVerifyCode(phone:String,type:Int){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(userService.getVerifyCode(phone,type), object : BaseSubscriber<VerifyCodeResp>(view){
            override fun onNext(t: VerifyCodeResp) {
                super.onNext(t)
                view.showVerifyCodeResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * The code is sent as given; nothing here checks it against an earlier requestVerifyCode.
     */
    fun resetPayPassword(phone:String,code:String,password:String,userId:String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(closePayPwdService.resetPayPassword(phone,code,password,userId), object : BaseSubscriber<Boolean>(view){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                // Only true produces the success message; on false the base subscriber still runs,
                // but the view gets no call from here.
                if (t){
                    view.showSuccessMessage("支付密码重置成功")
                }
            }
        },lifecycleProvider)
    }

}

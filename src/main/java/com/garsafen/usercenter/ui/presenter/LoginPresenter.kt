/*
 * Drives the login screen: sendVerifyCode, checkLogin and login each call checkNetworkAvailable,
 * show loading on the view, call the matching UserService method and pass its response to the
 * LoginView callback of the same kind. When there is no network, the method returns before
 * showLoading, so nothing is shown or requested. The view, lifecycleProvider and
 * checkNetworkAvailable all come from BasePresenter.
 */
package com.garsafen.usercenter.ui.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.ui.presenter.view.LoginView
import com.garsafen.usercenter.ui.service.UserService
import javax.inject.Inject

/**
 * 登录
 */
class LoginPresenter @Inject constructor(): BasePresenter<LoginView>() {

    /**
     * Set by field injection after construction; because it is lateinit, any call made before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * type is passed to getVerifyCode unchanged, and unlike RegisterPresenter there is no default
     * value here.
     */
    fun sendVerifyCode(phone: String,type:Int){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        userService.getVerifyCode(phone,type)
            .execute(object : BaseSubscriber<VerifyCodeResp>(view){
                override fun onNext(t: VerifyCodeResp) {
                    // super.onNext runs first, so BaseSubscriber handles the result before the
                    // view receives it.
                    super.onNext(t)
                    view.showVerifyCode(t)
                }
            },lifecycleProvider)
    }

    fun checkLogin(phone: String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        userService.checkLogin(phone)
            .execute(object : BaseSubscriber<CheckLoginResp>(view){
                override fun onNext(t: CheckLoginResp) {
                    super.onNext(t)
                    view.showCheckLogin(t)
                }
            },lifecycleProvider)
    }

    /**
     * All four strings go to UserService.login exactly as given; nothing here rejects empty
     * values.
     */
    fun login(phone: String, password: String, code: String, registrationId: String){
        if (!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        userService.login(phone, password, code, registrationId)
            .execute(object : BaseSubscriber<LoginResp>(view){
                override fun onNext(t: LoginResp) {
                    super.onNext(t)
                    view.showLogin(t)
                }
            },lifecycleProvider)
    }
}

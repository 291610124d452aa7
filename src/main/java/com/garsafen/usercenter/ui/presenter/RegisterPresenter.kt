/*
 * Drives the registration screen: register and sendVerifyCode stop early when
 * checkNetworkAvailable is false. Otherwise they show loading and subscribe to a UserService call
 * through execute, bound to lifecycleProvider. register receives only a Boolean, so a failed
 * registration comes with no reason.
 */
package com.garsafen.usercenter.ui.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.ui.presenter.view.RegisterView
import com.garsafen.usercenter.ui.service.UserService
import javax.inject.Inject

class RegisterPresenter @Inject constructor() : BasePresenter<RegisterView>() {

    @Inject
    lateinit var userService: UserService

    fun register(phone: String, password: String, code: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        userService.register(phone, password, code)
            .execute(object : BaseSubscriber<Boolean>(view) {
                override fun onNext(t: Boolean) {
                    super.onNext(t)
                    // Only true leads to the success message; a false result reaches no
                    // RegisterView method in this onNext.
                    if (t) {
                        view.showMessage("注册成功")
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * type defaults to 1, so sendVerifyCode(phone) requests a code of type 1.
     */
    fun sendVerifyCode(phone: String, type: Int = 1) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        userService.getVerifyCode(phone, type)
            .execute(object : BaseSubscriber<VerifyCodeResp>(view) {
                override fun onNext(t: VerifyCodeResp) {
                    super.onNext(t)
                    view.showVerifyCode(t)
                }
            }, lifecycleProvider)
    }
}

/*
 * Presenter for the reset-password screen. Each action checks the network, shows loading on the
 * view, then runs a UserService call through execute. That call uses a BaseSubscriber tied to the
 * view and to lifecycleProvider, and results come back through the ForgetPwdView callbacks. The
 * view field must be set before either method runs.
 */
package com.garsafen.usercenter.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.presenter.view.ForgetPwdView
import com.garsafen.usercenter.ui.service.UserService
import javax.inject.Inject

class ForgetPwdPresenter @Inject constructor() : BasePresenter<ForgetPwdView>()
{

    @Inject
    lateinit var userService: UserService

    /**
     * 重置密码
     */
    fun resetPassword(mobile: String, password: String, code: String)
    {
        // With no network it returns before showLoading, so no loading indicator is left on
        // screen.
        if (!checkNetworkAvailable())
        {
            return
        }

        view.showLoading()

        userService.resetPassword(mobile, password, code)
                .execute(object : BaseSubscriber<Boolean>(view)
                {
                    override fun onNext(t: Boolean)
                    {
                        onResetResult(t)
                    }


                    private fun onResetResult(result: Boolean)
                    {
                        // A false result makes no view call here, so the screen shows no success
                        // message.
                        if (result)
                        {
                            view.showResetSuccess("密码重置成功")
                        }

                    }
                }, lifecycleProvider)

    }

    /**
     * 发送验证码
     */
    fun sendVerifyCode(phone: String, type: Int)
    {

        if (!checkNetworkAvailable())
        {
            return
        }

        view.showLoading()

        userService.getVerifyCode(phone, type)
                .execute(object : BaseSubscriber<VerifyCodeResp>(view)
                {
                    override fun onNext(t: VerifyCodeResp)
                    {
                        // Unlike the reset path, this calls the base onNext before forwarding the
                        // response to the view.
                        super.onNext(t)
                        onVerifyCodeResult(t)
                    }


                    private fun onVerifyCodeResult(result: VerifyCodeResp)
                    {
                        view.showVerifyCodeResult(result)
                    }
                }, lifecycleProvider)
    }
}

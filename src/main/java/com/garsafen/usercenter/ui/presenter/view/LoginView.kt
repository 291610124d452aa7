/*
 * Callbacks through which LoginPresenter delivers results; each receives the response of one
 * UserService call, after showLoading has been called.
 */
package com.garsafen.usercenter.ui.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp

/**
 * 登录
 */
interface LoginView : BaseView{

    fun showVerifyCode(verifyCodeResp: VerifyCodeResp)

    fun showCheckLogin(checkLoginResp: CheckLoginResp)

    fun showLogin(loginResp: LoginResp)
}

/*
 * Callbacks RegisterPresenter calls with a verify-code response or a message after successful
 * registration.
 */
package com.garsafen.usercenter.ui.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.usercenter.data.protocol.VerifyCodeResp

interface RegisterView: BaseView {

    fun showVerifyCode(verifyCodeResp: VerifyCodeResp)

    fun showMessage(message:String)
}

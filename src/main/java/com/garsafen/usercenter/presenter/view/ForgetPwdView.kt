/*
 * Callbacks through which the reset-password presenter gives the screen a verify-code response or
 * a success message.
 */
package com.garsafen.usercenter.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.usercenter.data.protocol.VerifyCodeResp

interface ForgetPwdView : BaseView
{

    fun showVerifyCodeResult(result: VerifyCodeResp)

    fun showResetSuccess(result: String)
}

package com.garsafen.closepaypwd.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.usercenter.data.protocol.VerifyCodeResp

/**
 * Callbacks for the forgotten pay password screen: verify-code results and success text.
 */
interface ForgetPayPwdView : BaseView {
    fun showVerifyCodeResult(resp: VerifyCodeResp)
    fun showSuccessMessage(msg: String)
}

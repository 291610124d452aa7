package com.garsafen.closepaypwd.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp

/**
 * Separate callbacks for setting the pay password and for modifying it.
 */
interface SetConfirmPwdView : BaseView {
    fun showSetPwdResult(resp: PayPasswordResp)
    fun showModifyPwdResult(resp: PayPasswordResp)
}

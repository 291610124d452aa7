package com.garsafen.closepaypwd.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp

/**
 * Separate callbacks for the set-password step and the confirm-password step.
 */
interface SetConfirmPwdView : BaseView {
    fun showSetPwdResult(resp: PayPasswordResp)
    fun showConfirmPwdResult(resp: PayPasswordResp)
}

/*
 * Receives the pay password match result for the modify pay password screen.
 */
package com.garsafen.closepaypwd.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp

interface ModifyPayPwdView : BaseView {
	fun showMatchPwdResult(resp: PayPasswordResp)
}

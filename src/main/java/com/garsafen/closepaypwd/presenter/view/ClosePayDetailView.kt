/*
 * Callbacks for the password-free pay detail screen: the open result, the security-set status
 * (which may be null) and the close result.
 */
package com.garsafen.closepaypwd.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp

interface ClosePayDetailView : BaseView {
    fun showOpenPayResult(openNoPWPayResp: NoPWPayResp)
    fun showSecuritySetStatus(resp: NoSecuritySetResp?)
    fun showClosePayResult(closeNoPWPayResp: NoPWPayResp)
}

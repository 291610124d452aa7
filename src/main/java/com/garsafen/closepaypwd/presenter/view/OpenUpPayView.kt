/*
 * Receives the password-free pay status for the open-up screen; the status may be null.
 */
package com.garsafen.closepaypwd.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp

interface OpenUpPayView : BaseView {
    fun showOpenUpPayStatus(resp: NoSecuritySetResp?)
}

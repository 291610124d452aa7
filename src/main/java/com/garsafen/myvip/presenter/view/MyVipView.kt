/*
 * Callbacks that MyVipPresenter uses to deliver payment results. showPayDevice also echoes back
 * the position given to payByDevice.
 */
package com.garsafen.myvip.presenter.view

import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.myvip.data.protocol.PayDeviceResp

interface MyVipView : BaseView {
    fun showWeChatPay(result: WeChatPayResp)
    fun showPayDevice(result: PayDeviceResp, position: Int)
}

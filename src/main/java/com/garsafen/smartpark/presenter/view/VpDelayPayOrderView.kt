/*
 * Defines the callbacks a presenter uses to pass delayed-payment results to the screen. These
 * cover the payment-password state, the Alipay, WeChat and cash payment responses, the pending and
 * history order lists, and whether paying is allowed.
 */
package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp

/**
 * Implementers also take on BaseView's contract. Every response object except the password check's
 * may arrive as null, so implementations must handle null before showing it.
 */
interface VpDelayPayOrderView : BaseView {

    /**
     * 是否设置过支付密码
     */
    fun showNoSecuritySet(resp: NoSecuritySetResp?)

    /**
     * 验证支付密码
     */
    fun showPayPassword(payPassword: PayPasswordResp)

    /**
     * 支付宝支付
     */
    fun showAlipayPayment(resp: AlipayResp?)

    /**
     * 现金支付
     */
    fun showCashByOrder(resp: VpCashByOrderResp?)

    /**
     * 微信支付
     */
    fun showWeixinPayment(resp: WeixinResp?)

    /**
     * 显示代缴费列表
     */
    fun showDelayPayOrders(orders: List<VpDelayPayOrderResp>?)

    /**
     * 显示是否可有缴费
     */
    fun showPayEnabled(flag: Boolean)

    /**
     * 显示历史代缴结果
     */
    fun showDelayPayHistory(orders: List<VpDelayPayOrderResp>?)
}

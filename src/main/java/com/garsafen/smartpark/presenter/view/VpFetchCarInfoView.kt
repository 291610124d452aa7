package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp

/**
 * VpFetchCarInfoView 接口，用于提交查询VIP代查的视图接口
 */
interface VpFetchCarInfoView : BaseView {
    /**
     * 是否设置过支付密码
     */
    fun showVpNoSecuritySet(resp: NoSecuritySetResp?)

    /**
     * 验证支付密码
     */
    fun showVpPayPassword(payPassword: PayPasswordResp)

    /**
     * 支付宝支付
     */
    fun showVpAlipay(resp: AlipayResp?)

    /**
     * 现金支付
     */
    fun showVpCashByOrder(resp: VpCashByOrderResp?)

    /**
     * 微信支付
     */
    fun showVpWeixin(resp: WeixinResp?)

    /**
     * 显示支付结果
     */
    fun showVpFlag(flag: Boolean)
}

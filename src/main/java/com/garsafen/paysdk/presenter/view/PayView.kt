/*
 * Callbacks through which the three pay request results, a WeChat order, a balance and a pay sign,
 * reach the implementing screen.
 */
package com.garsafen.paysdk.presenter.view

import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.PaySignResp

interface PayView: BaseView {

    fun onWeChatPayLoaded(result:WeChatPayResp)

    fun onBalanceLoaded(balanceResp: BalanceResp)

    fun onPaySignLoaded(paySignResp: PaySignResp)
}

/*
 * Drives the payment screen. Each request method checks the network, shows loading on the view,
 * then runs a PayService Observable through execute with a BaseSubscriber bound to the view and
 * lifecycleProvider. Successful results go to the matching PayView callback. payService is
 * field-injected, so Dagger must fill it before any request method runs.
 */
package com.garsafen.paysdk.presenter

import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.PaySignResp
import com.garsafen.paysdk.presenter.view.PayView
import com.garsafen.paysdk.service.PayService

import javax.inject.Inject

class PayPresenter @Inject constructor(): BasePresenter<PayView>() {

    @Inject
    lateinit var payService: PayService

    fun requestPaySign(userId: String, price: Double, subject: String, payType: Int, jiaoyiType: Int) {
        // When checkNetworkAvailable reports false, the method returns before showing loading and
        // makes no service call.
        if (!checkNetworkAvailable()) return

        view.showLoading()

        payService.requestPaySign(userId, price, subject, payType, jiaoyiType).execute(object : BaseSubscriber<PaySignResp>(view){
            override fun onNext(t: PaySignResp) {
                // super.onNext runs ahead of the view callback, so BaseSubscriber's own handling
                // happens before the view receives the data.
                super.onNext(t)
                view.onPaySignLoaded(t)
            }
        },lifecycleProvider)

    }

    fun requestBalance(userId: String) {
        if (!checkNetworkAvailable()) return

        view.showLoading()

        payService.requestBalance(userId).execute(object : BaseSubscriber<BalanceResp>(view){
            override fun onNext(t: BalanceResp) {
                super.onNext(t)
                view.onBalanceLoaded(t)
            }
        },lifecycleProvider)

    }

    /**
     * Defaults fill in subject, payType 2 and jiaoyiType 111. A call such as requestWeChatPay(id,
     * 10.0) therefore sends those three values along with a price of 10.0.
     */
    fun requestWeChatPay(userId: String, price: Double, subject: String = "充值", payType: Int = 2, jiaoyiType: Int = 111) {
        if (!checkNetworkAvailable()) return

        view.showLoading()

        payService.requestWeChatPay(userId, price, subject ,payType, jiaoyiType).execute(object : BaseSubscriber<WeChatPayResp>(view){
            override fun onNext(t: WeChatPayResp) {
                super.onNext(t)
                view.onWeChatPayLoaded(t)
            }
        },lifecycleProvider)

    }


}

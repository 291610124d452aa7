/*
 * Runs the two VIP payment requests for a MyVipView: a device payment through MyVipService and a
 * WeChat payment through PayService. Each method returns early when checkNetworkAvailable fails,
 * shows loading, and hands its Observable to execute with a BaseSubscriber tied to the view and
 * lifecycleProvider. The result reaches the view through showPayDevice or showWeChatPay. The view
 * must be assigned and both services injected before either method runs.
 */
package com.garsafen.myvip.presenter

import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.myvip.data.protocol.PayDeviceResp
import com.garsafen.myvip.presenter.view.MyVipView
import com.garsafen.myvip.service.MyVipService
import com.garsafen.paysdk.service.PayService
import javax.inject.Inject

class MyVipPresenter @Inject constructor() : BasePresenter<MyVipView>() {

    @Inject
    lateinit var payService: PayService

    @Inject
    lateinit var myVipService: MyVipService

    /**
     * position follows the defaulted subject, so a caller that keeps the default subject must pass
     * position by name.
     */
    fun payByDevice(
            userId: String,
            money: Double,
            subject: String = "购买会员卡",
            position: Int,
            payType: Int = 1,
            jiaoyiType: Int = 222
    ) {
        // Returning before showLoading means no loading indicator is left showing when there is no
        // network.
        if (!checkNetworkAvailable()) return

        view.showLoading()
        val observable = myVipService.payDevice(
                userId,
                money,
                subject,
                payType,
                jiaoyiType
        )
        execute(observable,
                object : BaseSubscriber<PayDeviceResp>(view) {
                    override fun onNext(t: PayDeviceResp) {
                        super.onNext(t)
                        // super.onNext runs first so BaseSubscriber's own handling comes before
                        // the view update. position is passed back unchanged so the view can match
                        // the result to the item that was paid for.
                        view.showPayDevice(t, position)
                    }
                },
                lifecycleProvider
        )
    }

    /**
     * The defaults differ from payByDevice only in payType, which is 2 here and 1 there.
     * jiaoyiType is 222 in both.
     */
    fun payByWeChat(
            userId: String,
            money: Double,
            subject: String = "购买会员卡",
            payType: Int = 2,
            jiaoyiType: Int = 222
    ) {
        if (!checkNetworkAvailable()) return

        view.showLoading()
        val observable = payService.requestWeChatPay(
                userId,
                money,
                subject,
                payType,
                jiaoyiType
        )
        execute(observable,
                object : BaseSubscriber<WeChatPayResp>(view) {
                    override fun onNext(t: WeChatPayResp) {
                        super.onNext(t)
                        view.showWeChatPay(t)
                    }
                },
                lifecycleProvider
        )
    }
}

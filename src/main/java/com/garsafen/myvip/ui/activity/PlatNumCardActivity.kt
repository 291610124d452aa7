/*
 * Sells a fixed-price 188 item through a PayView sheet and reports the WeChat pay result with a
 * timed tip. initView injects the Dagger component and links the presenter to this activity;
 * onCreate wires the two buttons and subscribes to WxPayResultEvent. A payment runs from the
 * pay-button sheet, through payByType in the base class, to showWeChatPay, which stores the order
 * number. The result then arrives as a bus event that onResult turns into a tip. The other button
 * replaces this screen with PlatNumVipActivity.
 */
package com.garsafen.myvip.ui.activity

import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.customdialog.payview.PayData
import com.garsafen.customdialog.payview.PayView
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import com.garsafen.myvip.R
import com.garsafen.myvip.injection.component.DaggerMyVipComponent
import com.garsafen.myvip.injection.moudle.MyVipModule
import com.garsafen.myvip.ui.activity.base.BaseVipPayActivity
import com.garsafen.paysdk.injection.module.PayModule
import kotlinx.android.synthetic.main.activity_platnum_card.*
import org.jetbrains.anko.startActivity
import rx.functions.Action1

class PlatNumCardActivity : BaseVipPayActivity(), View.OnClickListener {
    /**
     * Holds the order number from the latest WeChat pay response; it stays empty until
     * showWeChatPay runs.
     */
    private var outTradeNo = ""
    override fun initView() {
        DaggerMyVipComponent.builder().activityComponent(activityComponent)
                .myVipModule(MyVipModule()).payModule(PayModule())
                .build().injectPlatNumCardActivity(this)
        // This must follow injection, because presenter is only filled in by
        // injectPlatNumCardActivity.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platnum_card)
        bindClickListeners()
        subscribeWxPayResult()
    }

    private fun subscribeWxPayResult() {
        // Each posted WxPayResultEvent is handled by onResult for as long as the subscription
        // registered for this activity lives.
        Bus.observe<WxPayResultEvent>()
                .subscribe(Action1<WxPayResultEvent> { onResult(it) })
                .registerInBus(this)
    }

    private fun onResult(event: WxPayResultEvent) {
        // Code 0 alone counts as success. Codes -1 and -2 have dedicated failure texts, and every
        // other code falls back to the generic failure text.
        when (event.code) {
            0 -> {
                showTip(true, "购买成功", "购买失败")
            }
            -1 -> {
                showTip(false, "购买成功", "购买错误")
            }
            -2 -> {
                showTip(false, "购买成功", "取消购买")
            }
            else -> {
                showTip(false, "购买成功", "购买失败")
            }
        }
    }
    private fun bindClickListeners() {
        mBtnPayMoney.setClickListener(this)
        mStvPayBoJin.setClickListener(this@PlatNumCardActivity)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnPayMoney -> {
                // The price appears twice, as the sheet entry "188" and as the amount 188 passed
                // to payByType, so both must change together.
                payView = PayView.Builder().setBuyWayText("选择支付方式")
                        .setContext(this@PlatNumCardActivity)
                        .setDatas(arrayOf("188"))
                        .setListener(object : OnItemClickListener {
                            override fun onItemClick(data: Any, position: Int) {
                                val item = data as PayData
                                payByType(item.getPayType(), 188,222,2)
                            }
                        })
                        .create()
                // An outside tap closes the sheet without paying.
                payView?.setCancelOnTouchOutside(true)
                payView?.show()

            }
            R.id.mStvPayBoJin -> {
                startActivity<PlatNumVipActivity>()
                // Finishing here removes this screen from the back stack, so going back from
                // PlatNumVipActivity does not return to it.
                finish()
            }
        }

    }

    override fun showWeChatPay(result: WeChatPayResp) {
        // The base class processes the response first, and the order number is kept afterwards.
        super.showWeChatPay(result)
        outTradeNo = result.outTradeNo
    }
    /**
     * On dismiss, the tip is hidden, and onPaySuccess runs only after a success.
     */
    private fun showTip(isSuccess:Boolean, successText: String,failureText: String) {
        // The text and colour are both picked by isSuccess: black for success, red for failure.
        tipAlertView.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                return if (isSuccess) successText else failureText
            }

            override fun getTextColor(): Int {
                return resources.getColor(if (isSuccess) com.garsafen.paysdk.R.color.common_black else com.garsafen.paysdk.R.color.common_red)
            }
        })
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                tipAlertView.hide()
                if (isSuccess) {
                    onPaySuccess()
                }
            }
        })
    }

    fun onPaySuccess() {

    }
}

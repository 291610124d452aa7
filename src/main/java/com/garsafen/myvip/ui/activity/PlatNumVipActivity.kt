/*
 * Shows a VIP recharge screen whose pay button opens a payment sheet with one fixed item. The pay
 * type the user picks goes to the base class's payByType. Dagger injection in initView supplies
 * the presenter, and onCreate inflates the layout before wiring the views. A Bus subscription
 * turns each WxPayResultEvent code into a tip on the shared tipAlertView; it is tied to this
 * activity by registerInBus and released by the base class's Bus.unregister in onDestroy. A
 * success tip calls onPaySuccess once it is dismissed.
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
import kotlinx.android.synthetic.main.activity_platnum_card_vip.*
import org.jetbrains.anko.startActivity

class PlatNumVipActivity : BaseVipPayActivity(), View.OnClickListener {

    /**
     * Trade number from the latest WeChat order response; it stays empty until showWeChatPay runs.
     */
    private var outTradeNo: String = ""

    override fun initView() {
        DaggerMyVipComponent.builder()
                .activityComponent(activityComponent)
                .myVipModule(MyVipModule())
                .payModule(PayModule())
                .build()
                .injectPlatNumVipActivity(this)
        // Injection must run first, because it is what fills presenter before the view is attached
        // to it.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platnum_card_vip)
        // Must follow setContentView, since the synthetic view references resolve against the
        // inflated layout.
        bindClickListeners()
        subscribePayResult()
    }

    // Runs after a successful payment tip is dismissed; nothing to refresh here.
    fun onPaySuccess() {
    }

    private fun subscribePayResult() {
        // Only code 0 counts as success. Codes -1 and -2 and any other code show a red failure
        // tip, and -2 uses the cancel wording.
        Bus.observe<WxPayResultEvent>()
                .subscribe {
                    when (it.code) {
                        0 -> {
                            showResultTip(true, "充值成功", "充值失败")
                        }
                        -1 -> {
                            showResultTip(false, "充值成功", "充值错误")
                        }
                        -2 -> {
                            showResultTip(false, "充值成功", "取消充值")
                        }
                        else -> showResultTip(false, "充值成功", "充值失败")
                    }
                }.registerInBus(this)
    }

    private fun bindClickListeners() {
        mStvMyVipCard.setClickListener(this)
        mBtnPayMoney.setClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStvMyVipCard -> {
                // Opens the card screen and finishes this one so it does not stay on the back
                // stack.
                startActivity<PlatNumCardActivity>()
                finish()
            }
            R.id.mBtnPayMoney -> {
                // A new sheet is built on every click and replaces any earlier payView reference.
                payView = PayView.Builder()
                        .setBuyWayText("选择充值方式")
                        .setContext(this)
                        .setDatas(arrayOf("3000"))
                        .setListener(object : OnItemClickListener {
                            override fun onItemClick(data: Any, position: Int) {
                                val payData = data as PayData
                                // The pay type comes from the tapped item. Position 1 makes
                                // showPayDevice pick the recharge wording, because only 2 selects
                                // the purchase wording.
                                payByType(payData.getPayType(), 3000, 111, 1)
                            }
                        }).create()
                payView?.setCancelOnTouchOutside(true)
                payView?.show()
            }
        }
    }

    override fun showWeChatPay(result: WeChatPayResp) {
        // The base class sends the WeChat request first, and the trade number is then kept on this
        // screen.
        super.showWeChatPay(result)
        outTradeNo = result.outTradeNo
    }

    private fun showResultTip(isSuccess: Boolean, successText: String, failText: String) {
        // Text and colour follow isSuccess: the success text in black, otherwise the failure text
        // in red.
        tipAlertView.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                return if (isSuccess) {
                    successText
                } else {
                    failText
                }
            }

            override fun getTextColor(): Int {
                return resources.getColor(
                        if (!isSuccess) {
                            com.garsafen.paysdk.R.color.common_red
                        } else {
                            com.garsafen.paysdk.R.color.common_black
                        }
                )
            }
        })
        // The tip hides itself on dismiss before any follow-up runs.
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                // onPaySuccess runs only after a success tip is dismissed.
                tipAlertView.hide()
                if (isSuccess) {
                    onPaySuccess()
                }
            }
        })

    }
}

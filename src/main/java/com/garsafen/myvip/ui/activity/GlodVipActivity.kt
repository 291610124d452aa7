/*
 * Lets the user pick a recharge amount of 1000 or 3000, pay for it through a PayView bottom sheet,
 * and then see a timed tip with the WeChat pay outcome. initView builds the Dagger component and
 * links the presenter to this activity. onCreate inflates the layout, wires the option buttons
 * according to the "status" extra, and subscribes to WxPayResultEvent on the bus. The option
 * clicks rewrite the shared amount field, and the pay sheet reads it, so payByType gets whichever
 * option was chosen last.
 */
package com.garsafen.myvip.ui.activity

import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ext.onClick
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
import kotlinx.android.synthetic.main.activity_my_vip.*
import org.jetbrains.anko.startActivity
import rx.functions.Action1

class GlodVipActivity : BaseVipPayActivity(), View.OnClickListener {
    /**
     * Read from the "status" intent extra, defaulting to 0; a value of 2 fixes the selection on
     * the 3000 option, and any other value lets both options be chosen.
     */
    private var status: Int = 0
    override fun initView() {
        DaggerMyVipComponent.builder()
                .myVipModule(MyVipModule())
                .payModule(PayModule())
                .activityComponent(activityComponent)
                .build().injectGlodVipActivity(this)
        // This must come after injection, because presenter is only filled in by
        // injectGlodVipActivity.
        presenter.view = this
    }

    /**
     * Holds the order number from the latest WeChat pay response; it stays empty until
     * showWeChatPay runs.
     */
    private var outTradeNo: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_vip)
        initViews()
        subscribeWxPayResult()

    }

    private fun subscribeWxPayResult() {
        // Every WxPayResultEvent posted on the bus reaches onResult, and registerInBus keys the
        // subscription to this activity.
        Bus.observe<WxPayResultEvent>()
                .subscribe(Action1<WxPayResultEvent> { onResult(it) })
                .registerInBus(this)
    }

    private fun onResult(event: WxPayResultEvent) {
        // Only code 0 takes the success path. Codes -1 and -2 each have their own failure text,
        // and any other code gets the generic one; the success text passed in the failure branches
        // is never shown, because showTip chooses by isSuccess.
        when (event.code) {
            0 -> {
               showTip(true,"充值成功","充值失败")

            }
            -1 -> {
                showTip(false,"充值成功","充值错误")
            }
            -2 -> {
                showTip(false,"充值成功","取消充值")
            }
            else->{
                showTip(false,"充值成功","充值失败")

            }
        }
    }

    /**
     * The amount shown in the pay sheet and passed to payByType. It starts at 1000 and becomes
     * 3000 when status is 2 or when the 3000 option is tapped.
     */
    private var amount: Int = 1000
    private fun initViews() {
        status = intent.getIntExtra("status", 0)

        // status 2: the 1000 option is disabled and the 3000 option is preselected
        if (status == 2) {
            // Unlike the else branch, this option is not routed to this activity's onClick, so
            // tapping it can never set amount back to 1000.
            mSTVOneMoney.onClick {}
            mSTVThreeMoney.setSolid(resources.getColor(R.color.common_blue))
            mSTVThreeMoney.setTextColor(resources.getColor(R.color.common_white))
            mSTVOneMoney.setSolid(resources.getColor(R.color.common_disable))
            mSTVOneMoney.setTextColor(resources.getColor(R.color.common_white))
            amount = 3000
            mTvCard.setImageResource(R.mipmap.icon_vip_bojin_card)
        } else {
            mSTVOneMoney.setClickListener(this)

        }
        // The 3000 option, the pay button and the card button are routed to onClick whatever the
        // status is.
        mSTVThreeMoney.setClickListener(this@GlodVipActivity)

        mBtnPayMoney.setClickListener(this@GlodVipActivity)

        mStvMyVipCard.setClickListener(this@GlodVipActivity)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnPayMoney -> {
                // The sheet lists the current amount as its only entry. The item listener reads
                // the amount field at tap time rather than a copy taken here.
                payView = PayView.Builder()
                        .setBuyWayText("选择充值方式")
                        .setContext(this@GlodVipActivity)
                        .setDatas(arrayOf(amount.toString()))
                        .setListener(object : OnItemClickListener {
                            override fun onItemClick(data: Any, position: Int) {
                                val item = data as PayData
                                // The chosen pay type and the current amount go to the base
                                // class's payByType; for example, picking the 3000 option first
                                // sends 3000.
                                payByType(item.getPayType(), amount, 111, 1)
                            }
                        }).create()
                // Tapping outside the sheet closes it without starting a payment.
                payView?.setCancelOnTouchOutside(true)
                payView?.show()
            }
            R.id.mSTVOneMoney -> {
                // The selected option gets a blue fill with white text and the other gets a white
                // fill with blue text; the card image follows the amount.
                mSTVOneMoney.setSolid(resources.getColor(R.color.common_blue))
                mSTVOneMoney.setTextColor(resources.getColor(R.color.common_white))
                mSTVThreeMoney.setSolid(resources.getColor(R.color.common_white))
                mSTVThreeMoney.setTextColor(resources.getColor(R.color.common_blue))
                amount = 1000
                mTvCard.setImageResource(R.mipmap.icon_vip_glod_card)
            }
            R.id.mSTVThreeMoney -> {
                // When status is 2 this option is already selected and fixed, so a tap changes
                // neither the styling nor the amount.
                if (status != 2) {
                    mSTVThreeMoney.setSolid(resources.getColor(R.color.common_blue))
                    mSTVThreeMoney.setTextColor(resources.getColor(R.color.common_white))
                    mSTVOneMoney.setSolid(resources.getColor(R.color.common_white))
                    mSTVOneMoney.setTextColor(resources.getColor(R.color.common_blue))
                    amount = 3000
                    mTvCard.setImageResource(R.mipmap.icon_vip_bojin_card)
                }
            }
            R.id.mStvMyVipCard -> {
                startActivity<ClubCardActivity>()
            }
        }

    }

    fun onPaySuccess() {

    }

    override fun showWeChatPay(result: WeChatPayResp) {
        // The base class handles the response first, and only then is the order number kept.
        super.showWeChatPay(result)
        outTradeNo = result.outTradeNo
    }

    /**
     * On dismiss, onPaySuccess runs only after a success.
     */
    private fun showTip(isSuccess: Boolean, successText: String, failureText: String) {
        // The callback chooses both the text and its colour from isSuccess: black for the success
        // text, red for the failure text.
        tipAlertView.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                return if (isSuccess) successText else failureText
            }

            override fun getTextColor(): Int {
                return resources.getColor(if (isSuccess) com.garsafen.paysdk.R.color.common_black else com.garsafen.paysdk.R.color.common_red)
            }
        })
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            // The dialog is hidden explicitly before the success hook runs.
            override fun onDismiss() {
                tipAlertView.hide()
                if (isSuccess) {
                    onPaySuccess()
                }
            }
        })
    }

}

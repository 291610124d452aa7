/*
 * Club card purchase screen. Two option buttons set the price to 88 or 188 and swap the card
 * image. The pay button opens a PayView dialog whose chosen payment type goes to payByType with
 * that price. WeChat pay results arrive later as WxPayResultEvent on the Bus and become a timed
 * tip whose text and color depend on the result code; a success code leads to onPaySuccess. The
 * activity injects itself through DaggerMyVipComponent and sets itself as presenter.view. Its Bus
 * subscription lasts from onCreate until onDestroy.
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
import com.garsafen.myvip.presenter.MyVipPresenter
import com.garsafen.myvip.ui.activity.base.BaseVipPayActivity
import com.garsafen.paysdk.injection.module.PayModule
import kotlinx.android.synthetic.main.activity_club_card.*

class ClubCardActivity : BaseVipPayActivity(), View.OnClickListener {


    // Starts at 88, matching the mSTVOneMoney choice. onClick switches it between 88 and 188.
    private var price = 88

    // Holds the trade number from the latest WeChat pay response. It stays empty until
    // showWeChatPay runs.
    private var outTradeNo: String = ""

    override fun initView() {
        DaggerMyVipComponent.builder()
                .activityComponent(activityComponent)
                .myVipModule(MyVipModule())
                .payModule(PayModule())
                .build().injectClubCardActivity(this)
        // Set after injection so that presenter callbacks such as showWeChatPay reach this
        // activity.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_card)
        // Listeners are bound after setContentView because the synthetic view references need the
        // inflated layout.
        bindClickListeners()
        //绑定微信支付状态
        subscribeWxPayResult()
    }

    // Only code 0 shows the success text and leads to onPaySuccess. -2 and -1 get their own
    // failure texts, and every other code gets the generic one.
    private fun subscribeWxPayResult() {
        // registerInBus(this) ties this subscription to the activity, so Bus.unregister(this) in
        // onDestroy ends it.
        Bus.observe<WxPayResultEvent>().subscribe { event ->
            when (event.code) {
                -2 -> showResultTip(false, "购买成功", "取消购买")
                -1 -> showResultTip(false, "购买成功", "购买错误")
                0 -> showResultTip(true, "购买成功", "购买失败")
                else -> showResultTip(false, "购买成功", "购买失败")
            }
        }.registerInBus(this)
    }

    private fun bindClickListeners() {
        setClickListener(mSTVOneMoney, this)
        setClickListener(mSTVThreeMoney, this)
        setClickListener(mBtnPayVipCard, this)
        setClickListener(mStvPayMoney, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSTVOneMoney -> {
                // Tapping either option fills it blue with white text and resets the other to
                // white with blue text. It then sets price and the card image.
                mSTVOneMoney.setSolid(resources.getColor(R.color.common_blue))
                mSTVOneMoney.setTextColor(resources.getColor(R.color.common_white))
                mSTVThreeMoney.setSolid(resources.getColor(R.color.common_white))
                mSTVThreeMoney.setTextColor(resources.getColor(R.color.common_blue))
                price = 88
                mIvCard.setImageResource(R.mipmap.icon_vip_glod_card)
            }
            R.id.mSTVThreeMoney -> {
                mSTVOneMoney.setSolid(resources.getColor(R.color.common_white))
                mSTVOneMoney.setTextColor(resources.getColor(R.color.common_blue))
                mSTVThreeMoney.setSolid(resources.getColor(R.color.common_blue))
                mSTVThreeMoney.setTextColor(resources.getColor(R.color.common_white))
                price = 188
                mIvCard.setImageResource(R.mipmap.icon_vip_bojin_card)
            }
            R.id.mBtnPayVipCard -> {
                // Each tap builds a new PayView and assigns it to payView, replacing any earlier
                // one. The dialog lists the current price as text, for example "188" after
                // mSTVThreeMoney was tapped.
                payView = PayView.Builder()
                        .setBuyWayText("选择支付方式")
                        .setContext(this)
                        .setDatas(arrayOf("$price"))
                        .setListener(object : OnItemClickListener {
                            override fun onItemClick(item: Any, position: Int) {
                                // The unchecked cast means any clicked item that is not a PayData
                                // throws ClassCastException.
                                val data = item as PayData
                                payByType(data.getPayType(), price, 222, 2)
                            }
                        })
                        .create()

                // Tapping outside the dialog closes it without paying.
                payView?.setCancelOnTouchOutside(true)
                payView?.show()
            }
            R.id.mStvPayMoney -> {
                // This button closes the screen without starting a payment.
                finish()
            }
        }
    }

    override fun showWeChatPay(result: WeChatPayResp) {
        super.showWeChatPay(result)
        // The trade number is kept after the base class has handled the response.
        outTradeNo = result.outTradeNo
    }

    private fun showResultTip(success: Boolean, successMsg: String, failMsg: String) {
        // When success is false the tip shows failMsg in red; otherwise it shows successMsg in
        // black. For example, code -1 gives "购买错误" in red.
        tipAlertView.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                return if (success) {
                    successMsg
                } else {
                    failMsg
                }
            }

            override fun getTextColor(): Int {
                return resources.getColor(if (!success) com.garsafen.paysdk.R.color.common_red else com.garsafen.paysdk.R.color.common_black)
            }
        })
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                // Hides the tip once its dismiss callback fires. onPaySuccess runs only when
                // success is true.
                tipAlertView.hide()
                if (success) {
                    onPaySuccess()
                }
            }
        })
    }

    fun onPaySuccess() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Bus subscription made in subscribeWxPayResult so events stop reaching a
        // destroyed activity.
        Bus.unregister(this)
    }
}

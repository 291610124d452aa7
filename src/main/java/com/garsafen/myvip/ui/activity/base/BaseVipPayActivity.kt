/*
 * Base activity for VIP payment screens; it sends the chosen pay type to the presenter and shows
 * the presenter's answers. Type 1 checks that WeChat is installed and asks for a WeChat order,
 * which showWeChatPay turns into a PayReq for the WeChat API. Type 2 asks for a device order, and
 * showPayDevice passes its signed string to the Alipay PayTask off the main thread, then maps the
 * result to a tip. Subclasses use the shared tipAlertView and payView, and onDestroy drops any Bus
 * subscriptions registered for this activity.
 */
package com.garsafen.myvip.ui.activity.base

import android.os.Bundle
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.eightbitlab.rxbus.Bus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.customdialog.payview.PayView
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import com.garsafen.myvip.R
import com.garsafen.myvip.data.protocol.PayDeviceResp
import com.garsafen.myvip.presenter.MyVipPresenter
import com.garsafen.myvip.presenter.view.MyVipView
import es.dmoral.toasty.Toasty
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class BaseVipPayActivity : BaseMvpActivity<MyVipPresenter>(), MyVipView {

    /**
     * Created in onCreate, so subclasses must not use it before super.onCreate has run.
     */
    protected lateinit var tipAlertView: TipAlertView

    /**
     * Holds the latest payment sheet a subclass built; it is null until one is created.
     */
    protected var payView: PayView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tipAlertView = TipAlertView(this)
    }

    private fun showTipDailog(
            isSuccess: Boolean,
            successText: String,
            failText: String,
            payDeviceResp: PayDeviceResp) {
        // Each call builds a fresh TipAlertView, separate from the shared field, so each result
        // gets its own dialog.
        val tipAlertView = TipAlertView(this)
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
                            R.color.common_red
                        } else {
                            R.color.common_black
                        }
                )
            }
        })
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                tipAlertView.hide()
                if (isSuccess) {

                }
            }
        })
    }

    /**
     * Both paths read the user id from preferences and send money as a Double. Position reaches
     * the presenter only on type 2, and showPayDevice gets it back to choose its wording. Any
     * other payType is ignored.
     */
    fun payByType(payType: Int, money: Int, jiaoyiType: Int, position: Int) {
        when (payType) {
            1 -> {
                if (!BaseApplication.getMsgApi().isWXAppInstalled) {
                    Toasty.warning(this, "未安装微信", Toast.LENGTH_SHORT, true).show()
                } else {
                    presenter.payByWeChat(
                            AppPrefsUtils.getString("key_sp_user_id"),
                            money.toDouble(), jiaoyiType = jiaoyiType
                    )
                }
            }
            2 -> presenter.payByDevice(AppPrefsUtils.getString("key_sp_user_id"),
                    money.toDouble(), position = position, jiaoyiType = jiaoyiType)
            else -> {}
        }
    }

    override fun showPayDevice(payDeviceResp: PayDeviceResp, position: Int) {
        doAsync {
            // payV2 blocks until the Alipay flow ends, which is why it runs inside doAsync. The
            // second argument asks the SDK to show its loading indicator.
            val resultMap = PayTask(this@BaseVipPayActivity).payV2(payDeviceResp.rechargeSign, true)
            // Tip dialogs need the main thread, so the result is handled in uiThread.
            uiThread {
                val resultCode = resultMap["resultStatus"]
                if (resultCode != null) {
                    // Only 9000 shows a success tip, and 8000 shows nothing. 5000 and 6002 use one
                    // text for both outcomes, and 4000, 6001 and unknown statuses show failure
                    // text.
                    when (resultCode) {
                        "9000" -> {
                            // position == 2 selects the purchase wording. Any other value selects
                            // the recharge wording.
                            if (position == 2) {
                                showTipDailog(true, "购买成功", "购买失败", payDeviceResp)
                            } else {
                                showTipDailog(true, "充值成功", "充值失败", payDeviceResp)
                            }
                        }
                        "8000" -> {
                        }
                        "4000" -> {
                            if (position == 2) {
                                showTipDailog(false, "购买成功", "购买失败", payDeviceResp)
                            } else {
                                showTipDailog(false, "充值成功", "充值失败", payDeviceResp)
                            }
                        }
                        "5000" -> {
                            showTipDailog(false, "重复请求", "重复请求", payDeviceResp)
                        }
                        "6001" -> {
                            if (position == 2) {
                                showTipDailog(false, "购买成功", "取消购买", payDeviceResp)
                            } else {
                                showTipDailog(false, "充值成功", "取消充值", payDeviceResp)
                            }
                        }
                        "6002" -> {
                            showTipDailog(false, "网络连接出错", "网络连接出错", payDeviceResp)
                        }
                        else -> {
                            if (position == 2) {
                                showTipDailog(false, "购买成功", "取消购买", payDeviceResp)
                            } else {
                                showTipDailog(false, "充值成功", "取消充值", payDeviceResp)
                            }
                        }
                    }
                } else {
                    // A result map without resultStatus is treated like a cancel.
                    if (position == 2) {
                        showTipDailog(false, "购买成功", "取消购买", payDeviceResp)
                    } else {
                        showTipDailog(false, "充值成功", "取消充值", payDeviceResp)
                    }
                }
            }
        }

    }

    override fun showWeChatPay(result: WeChatPayResp) {
        // Copies the order fields into a PayReq, with packages going into packageValue. The
        // outcome arrives later, outside this call, for example as the WxPayResultEvent a subclass
        // observes on the Bus.
        val payReq = PayReq()
        payReq.appId = result.appid
        payReq.partnerId = result.partnerid
        payReq.prepayId = result.prepayid
        payReq.packageValue = result.packages
        payReq.nonceStr = result.noncestr
        payReq.timeStamp = result.timestamp
        payReq.sign = result.sign
        BaseApplication.getMsgApi().sendReq(payReq)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops subscriptions registered with registerInBus(this), such as the one in
        // PlatNumVipActivity, so they stop receiving events once the activity is destroyed.
        Bus.unregister(this)
    }
}

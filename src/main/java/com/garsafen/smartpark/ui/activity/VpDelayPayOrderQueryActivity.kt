/*
 * Lets the user enter a license plate, look up that car's delayed-pay parking orders and settle
 * one by Alipay, WeChat or account balance. The plate comes from a segmented 7 or 8 character
 * input or a free text field, is kept in carNum, and the search button sends it to the presenter,
 * whose results return through the show* callbacks. Tapping pay on a row stores the order, loads
 * its cash figures and opens a pay dialog whose choice picks the payment path. The balance path
 * takes two more presenter round trips (security setting, then password check), so the dialog's
 * values are kept in fields between calls. Every outcome ends in showTipDialog, which reloads the
 * list after a success.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.KeyboardUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.DefaultTextWatcher
import com.garsafen.baselibrary.widgets.WordCodeView
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.customdialog.paypwdview.PayPwdDialog
import com.garsafen.customdialog.paypwdview.callback.PayPwdCallBack
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import com.garsafen.customdialog.vpDialog.DelayPayOrderDialog
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.VpDelayPayOrderPresenter
import com.garsafen.smartpark.presenter.view.VpDelayPayOrderView
import com.garsafen.smartpark.ui.adapter.VpDelayPayOrderQueryAdapter

import kotlinx.android.synthetic.main.activity_vp_delay_pay_order_query.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class VpDelayPayOrderQueryActivity : BaseMvpActivity<VpDelayPayOrderPresenter>(), VpDelayPayOrderView {
    private lateinit var vpDelayPayOrderQueryAdapter: VpDelayPayOrderQueryAdapter
    /**
     * Set only when a row's pay button is tapped and read in showCashByOrder, so a cash reply must
     * not arrive before any tap.
     */
    private lateinit var payOrder: VpDelayPayOrderResp
    /**
     * The empty-state view inflated from mViewStub; showDelayPayHistory toggles it against the
     * list.
     */
    private lateinit var EmptyView: View
    private var payOrderDialog: DelayPayOrderDialog? = null
    /**
     * These fields copy the pay dialog's choice, so the balance path can still submit the same
     * values after its later presenter callbacks.
     */
    private var vpcarId = ""
    private var payType = 0
    private var noStr = ""
    private var integral = 0
    private var money = 0.0
    private var vpunId = ""
    private var byType: Int = 0
    private var carNum = ""
    /**
     * Holds the password typed in PayPwdDialog until showPayPassword learns whether it is correct.
     */
    var payPassword = ""
    /**
     * Builds the Dagger component with the parking and pay-password modules, injects the
     * presenter, then points the presenter back at this activity so its results reach the show*
     * methods.
     */
    override fun initView() {
        DaggerParkingComponent.builder()
                .parkingModule(ParkingModule())
                .closePayPwdModule(ClosePayPwdModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_delay_pay_order_query)
        // setContentView must run first, and initCarNumViews must inflate EmptyView before any
        // search result reaches showDelayPayHistory.
        initComponent()
        initCarNumViews()
        setupRecyclerView()
    }

    override fun showDelayPayOrders(list: List<VpDelayPayOrderResp>?) {
    }

    private fun initComponent() {
        // WeChat results arrive as bus events, not from the presenter. Code 0 opens the success
        // dialog, which also reloads the orders; -1 shows a payment error, -2 a cancellation, and
        // any other code a failure.
        Bus.observe<WxPayResultEvent>()
                .subscribe { wxPayResultEvent ->
                    when (wxPayResultEvent.code) {
                        -1 -> showTipDialog(false, "支付成功", "支付错误")
                        -2 -> showTipDialog(false, "支付成功", "取消支付")
                        0 -> showTipDialog(true, "支付成功", "支付失败")
                        else -> showTipDialog(false, "支付成功", "支付失败")
                    }
                }.registerInBus(this)
    }

    /**
     * 初始化车牌号布局
     */
    private fun initCarNumViews() {
        // Inflating replaces the stub, so this must happen only once; later code changes only the
        // visibility of EmptyView.
        EmptyView = mViewStub.inflate()
        EmptyView.findViewById<TextView>(R.id.mTvEmptyContent).text = "无记录"
        // Changing plate type clears carNum, so a plate typed in the old mode is not searched by
        // mistake.
        mCarTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            carNum = ""
            when (checkedId) {
                R.id.mCarRadioBtn1 -> {
                    // The first two types differ only in segment count: 7 here and 8 for
                    // mCarRadioBtn2.
                    switchInputMode(7)
                    ll_outeredge.setBackgroundResource(R.drawable.shape_delay_pay_order_bg)
                }
                R.id.mCarRadioBtn2 -> {
                    switchInputMode(8)
                    ll_outeredge.setBackgroundResource(R.drawable.shape_delay_pay_order_bg)
                }
                // The third type switches to free text: the segmented view and both plate
                // keyboards are hidden, and the system keyboard is opened on mEdCarNum.
                R.id.mCarRadioBtn3 -> {
                    ll_outeredge.setBackgroundResource(R.drawable.shape_delay_pay_order_bg)
                    if (mWordCarCodeView.visibility == View.VISIBLE) mWordCarCodeView.visibility = View.GONE
                    if (mEdCarNum.visibility == View.GONE)
                        mEdCarNum.visibility = View.VISIBLE
                    if (mPlaceBoard.visibility == View.VISIBLE)
                        mPlaceBoard.visibility = View.GONE
                    if (mCarNumBoard.visibility == View.VISIBLE)
                        mCarNumBoard.visibility = View.GONE
                    KeyboardUtils.showKeyboard(mEdCarNum)
                    mEdCarNum.addTextChangedListener(object : DefaultTextWatcher() {
                        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                            // Free text is copied on every keystroke, so any non-empty input
                            // passes the search check.
                            carNum = sequence.toString()
                        }
                    })
                }
            }
        }
        // Toggling between 8 and 7 segments only changes the length and closes both plate
        // keyboards; which input is visible stays the same.
        mSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            carNum = ""
            if (isChecked) {
                mWordCarCodeView.setEtInputNum(8)
                if (mPlaceBoard.visibility == View.VISIBLE) mPlaceBoard.visibility = View.GONE
                if (mCarNumBoard.visibility == View.VISIBLE) mCarNumBoard.visibility = View.GONE
            } else {
                mWordCarCodeView.setEtInputNum(7)
                if (mPlaceBoard.visibility == View.VISIBLE) mPlaceBoard.visibility = View.GONE
                if (mCarNumBoard.visibility == View.VISIBLE) mCarNumBoard.visibility = View.GONE
            }
        }
        // Links the segmented input to the two plate keyboards.
        mWordCarCodeView.bindKeyBoards(mPlaceBoard, mCarNumBoard)
        mWordCarCodeView.setOnCodeFinishListener(object : WordCodeView.OnCodeFinishListener {
            override fun onCodeChanged() {

            }

            // carNum changes only when every segment is filled, so a partly typed plate does not
            // replace the last complete value.
            override fun onCodeComplete(code: String?) {
                carNum = code!!
            }
        })
        imgSearch.setOnClickListener {
            // Only an empty plate is rejected, with a toast asking for a plate number; no format
            // check is done here.
            if (carNum.isNotEmpty()) {
                presenter.loadOrdersByPlate(carNum)
            } else {
                ToastUitls.showErrorToast(this, "请输入车牌号")
            }
        }
    }

    private fun setupRecyclerView() {
        mRvDelayPayOrder.layoutManager = LinearLayoutManager(this)
        vpDelayPayOrderQueryAdapter = VpDelayPayOrderQueryAdapter(this)
        mRvDelayPayOrder.adapter = vpDelayPayOrderQueryAdapter
        setupAdapterListener()
    }

    private fun setupAdapterListener() {
        vpDelayPayOrderQueryAdapter.setOnItemClickListener(object : VpDelayPayOrderQueryAdapter.OnItemClickListener{
            override fun onPayClick(order: VpDelayPayOrderResp) {
                // The tapped order is kept for showCashByOrder to fill the dialog.
                payOrder = order
                // The presenter answers through showCashByOrder.
                presenter.loadCashByOrder(order.vpcarId)
            }
        })
    }


    override fun showDelayPayHistory(list: List<VpDelayPayOrderResp>?) {
        // On a null or empty list, only the empty view is shown. The adapter data keeps its
        // previous values.
        if (list != null && list.size > 0) {
            vpDelayPayOrderQueryAdapter.setData(list)
            EmptyView.visibility = View.GONE
            mRvDelayPayOrder.visibility = View.VISIBLE
        } else {
            EmptyView.visibility = View.VISIBLE
            mRvDelayPayOrder.visibility = View.GONE
        }
    }

    /**
     * A null reply is ignored and no dialog opens.
     */
    override fun showCashByOrder(resp: VpCashByOrderResp?) {
        if (resp != null) {
            // The dialog uses the vpcarId and vpUnpaid of the tapped order.
            showPayOrderDialog(payOrder.vpcarId, resp.money, resp.discount, resp.integralRate, resp.integral, payOrder.vpUnpaid, resp.vipType)
        }
    }

    /**
     * 展示延迟支付基础信息对话框
     * @param vpcarId 延迟支付车辆号
     * @param money 现金（即实付金额）
     * @param discount 折扣金额（即减免金额）
     * @param integralRate 积分比率
     * @param integral 使用积分
     * @param vpUnpaid 延迟支付记录的流水id
     * @param vipType 车辆类型
     */
    fun showPayOrderDialog(vpcarId: String, money: Double, discount: Double, integralRate: Int, integral: Int, vpUnpaid: String, vipType: Int) {
        // A new dialog is made for each tap, and the field always points to the latest one.
        payOrderDialog = DelayPayOrderDialog(this)
        payOrderDialog!!.setOrderInfo(vpcarId, money, discount, integralRate, integral, vpUnpaid, vipType)
                .setListener(object : DelayPayOrderDialog.OnPayMoneyClickListener {
                    // The dialog is closed before the request starts, and every argument is stored
                    // first so the balance path can reuse them later.
                    override fun onPayClick(vpcarId: String, payType: Int, noStr: String, integral: Int, money: Double, vpunId: String, byType: Int) {
                        payOrderDialog!!.dismiss()
                        payOrderDialog!!.cancel()
                        this@VpDelayPayOrderQueryActivity.vpcarId = vpcarId
                        this@VpDelayPayOrderQueryActivity.payType = payType
                        this@VpDelayPayOrderQueryActivity.noStr = noStr
                        this@VpDelayPayOrderQueryActivity.integral = integral
                        this@VpDelayPayOrderQueryActivity.money = money
                        this@VpDelayPayOrderQueryActivity.vpunId = vpunId
                        this@VpDelayPayOrderQueryActivity.byType = byType
                        // Type 1 goes to Alipay and type 2 to WeChat, both sending an empty
                        // password. Type 3 first asks whether balance payment needs a password.
                        // Any other value stores the fields and does nothing more.
                        when (payType) {
                            1 -> {
                                presenter.payDelayByAlipay(vpcarId, payType, noStr, integral, money, vpunId, byType, "")
                            }
                            2 -> {
                                presenter.payDelayByWeixin(vpcarId, payType, noStr, integral, money, vpunId, byType, "")
                            }
                            3 -> {
                                // The user id comes from shared preferences under key_sp_user_id.
                                presenter.querySecuritySetStatus(AppPrefsUtils.getString("key_sp_user_id"))
                            }
                        }
                    }
                })
                .show()
    }


    override fun showNoSecuritySet(resp: NoSecuritySetResp?) {
        if (resp != null) {
            // Only pwFlag 1 continues. Any other value shows a toast saying no balance payment
            // password is set, then routes to /payPwd/pwd.
            if (resp.pwFlag == 1) {
                if (resp.noSecuritySet!![0].status == 1) {
                    //无需密码

                    presenter.submitDelayPayment(vpcarId, payType, noStr, integral, money, vpunId, byType, "")
                } else {
                    //需要密码
                    val payDialog = PayPwdDialog(this)
                    // Entering the password stores it, starts the presenter's check and closes the
                    // dialog; showPayPassword receives the result.
                    payDialog.setCallBack(object : PayPwdCallBack {
                        override fun onComplete(result: String) {
                            payPassword = result
                            presenter.verifyPayPassword(AppPrefsUtils.getString("key_sp_user_id"), result)
                            payDialog.dismiss()
                        }
                    })
                    payDialog.showIfNotShowing()
                }
            } else {
                ToastUitls.showErrorToast(this, "余额没有设置支付密码，请设置余额的支付密码")
                ARouter.getInstance().build("/payPwd/pwd").navigation()
            }
        }
    }

    override fun showPayPassword(result: PayPasswordResp) {
        // flag 1 submits the stored payment with the verified password; any other value shows an
        // incorrect-password toast and submits nothing.
        if (result.flag == 1) {
            presenter.submitDelayPayment(vpcarId, payType, noStr, integral, money, vpunId, byType, payPassword)
        } else {
            ToastUitls.showErrorToast(this, "支付密码不正确")
        }
    }

    /**
     * 延迟支付提交（余额支付）
     */
    override fun showPayEnabled(flag: Boolean) {
        // A false flag shows nothing, so a failed balance submit gives no feedback here.
        if (flag) {
            showTipDialog(true, "支付成功", "支付失败")
        }
    }

    /**
     * 调用阿里接口进行支付
     * @param resp
     */
    override fun showAlipayPayment(resp: AlipayResp?) {
        if (resp != null) {
            // payV2 blocks while the Alipay flow runs, so it runs off the main thread and only the
            // dialog goes back to the UI thread.
            doAsync {
                val result = PayTask(this@VpDelayPayOrderQueryActivity).payV2(resp.aliPaySign, true)
                uiThread {
                    // Status 9000 is the only success. 4000 shows a failure, 5000 a repeated
                    // request, 6001 a cancellation, 6002 a network error, and any other status a
                    // failure.
                    when (result["resultStatus"]) {
                        "9000" -> {
                            showTipDialog(true, "支付成功", "支付失败")
                        }
                        "4000" -> {
                            showTipDialog(false, "支付成功", "支付失败")
                        }
                        "5000" -> {
                            showTipDialog(false, "支付成功", "重复请求")
                        }
                        "6001" -> {
                            showTipDialog(false, "支付成功", "取消支付")
                        }
                        "6002" -> {
                            showTipDialog(false, "支付成功", "网络连接出错")
                        }
                        else -> {
                            showTipDialog(false, "支付成功", "支付失败")
                        }
                    }
                }
            }

        }
    }

    /**
     * 调用微信支付接口进行微信支付
     * @param resp
     */
    override fun showWeixinPayment(resp: WeixinResp?) {
        if (resp != null) {
            // Every PayReq field is copied from weixinSignMap; packages goes into packageValue.
            val request = PayReq()
            request.appId = resp.weixinSignMap.appid
            request.partnerId = resp.weixinSignMap.partnerid
            request.prepayId = resp.weixinSignMap.prepayid
            request.packageValue = resp.weixinSignMap.packages
            request.nonceStr = resp.weixinSignMap.noncestr
            request.timeStamp = resp.weixinSignMap.timestamp
            request.sign = resp.weixinSignMap.sign
            // sendReq only hands the request to WeChat; the result comes back later as the bus
            // event handled in initComponent.
            BaseApplication.getMsgApi().sendReq(request)
        }

    }

    /**
     * Shows the success text in black or the error text in red. On success it also reloads orders
     * for the current carNum, so the paid order's entry is refreshed.
     */
    private fun showTipDialog(isPaySuccess: Boolean, successStr: String, errorStr: String) {
        val tipAlertView = TipAlertView(this@VpDelayPayOrderQueryActivity)
        tipAlertView.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                val str: String
                if (isPaySuccess) {
                    // The reload runs inside getText, so it fires each time the dialog asks for
                    // its text, not when the dialog is created.
                    presenter.loadOrdersByPlate(carNum)
                    str = successStr
                } else {
                    str = errorStr
                }
                return str
            }

            override fun getTextColor(): Int {
                return resources.getColor(if (isPaySuccess) R.color.common_black else R.color.common_red)
            }
        })
        // Dismissing only hides the tip view; a success needs nothing more here because getText
        // has already reloaded.
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                tipAlertView.hide()
                if (isPaySuccess) {
                }
            }
        })
        tipAlertView.show()
    }

    /**
     * Used by both segmented plate types. It sets the segment count, clears and hides the
     * free-text field with its keyboard, and shows the segmented view with both plate keyboards
     * closed; callers reset carNum.
     */
    private fun switchInputMode(numberLength: Int) {
        mWordCarCodeView.setEtInputNum(numberLength)
        KeyboardUtils.hideKeyboard(mEdCarNum)
        mEdCarNum.setText("")
        if (mWordCarCodeView.visibility == View.GONE)
            mWordCarCodeView.visibility = View.VISIBLE
        if (mEdCarNum.visibility == View.VISIBLE)
            mEdCarNum.visibility = View.GONE
        if (mPlaceBoard.visibility == View.VISIBLE)
            mPlaceBoard.visibility = View.GONE
        if (mCarNumBoard.visibility == View.VISIBLE)
            mCarNumBoard.visibility = View.GONE
    }


}

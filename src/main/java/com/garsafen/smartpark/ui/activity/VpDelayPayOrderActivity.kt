/*
 * Lists the user's unpaid parking orders and walks one of them through payment. On creation the
 * activity subscribes to WeChat pay results, sets up the empty view and the list, and asks the
 * presenter for the orders. Tapping an order's pay button stores that order's data and asks the
 * presenter for its discount and points. The answer opens a payment dialog, and the chosen method
 * then goes to Alipay, to WeChat, or to a balance payment that may need a password check first.
 * Because the presenter answers through separate callbacks, the order fields must be set before
 * each presenter call that later reads them. A successful result reloads the list.
 */
package com.garsafen.smartpark.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewStub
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
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.HeaderBar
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
import com.garsafen.smartpark.ui.adapter.VpDelayPayOrderAdapter
import kotlinx.android.synthetic.main.activity_vp_delay_pay_order.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Presenter answers arrive through the VpDelayPayOrderView callbacks, and the private fields below
 * carry the selected order from one callback to the next.
 */
class VpDelayPayOrderActivity : BaseMvpActivity<VpDelayPayOrderPresenter>(),
        VpDelayPayOrderView {

    //定义成员变量
    private lateinit var vpDelayPayOrderAdapter: VpDelayPayOrderAdapter
    /**
     * Assigned once in initViews from the ViewStub, so it must exist before showDelayPayOrders
     * runs.
     */
    private lateinit var EmptyView: View

    //Dialog
    private var payOrderDialog: DelayPayOrderDialog? = null
    //传递的数据
    private var money = 0.0
    /**
     * 1 pays with Alipay, 2 with WeChat and 3 with the balance, as the dialog listener shows; any
     * other value starts no payment.
     */
    private var payType = 0
    private var integral = 0
    private var byType = 0
    /**
     * carId, unpaidId and payNo hold the order being paid, so the balance path can submit it after
     * the asynchronous security and password checks.
     */
    private var carId: String = ""
    private var unpaidId: String = ""
    private var payNo: String = ""
    /**
     * Kept so that showPayPassword can submit the same password once the presenter has verified
     * it.
     */
    var payPassword: String = ""

    override fun initView() {
        //依赖注入及注入Presenter
        DaggerParkingComponent.builder()
                .parkingModule(ParkingModule())
                .closePayPwdModule(ClosePayPwdModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Lets the presenter deliver its results to this activity's show methods.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_delay_pay_order)

        //初始化Component
        initComponent()
        //初始化Views
        initViews()
        initRecyclerView()

        // First load of unpaid orders; showDelayPayOrders receives the result.
        presenter.loadDelayPayOrders()
    }

    override fun showDelayPayHistory(data: List<VpDelayPayOrderResp>?) {
    }

    /**
     * 初始化Component
     */
    private fun initComponent() {
        // WeChat reports its result later through the bus rather than as a return value: 0 is
        // success, -1 error and -2 cancel, and any other code counts as failure. The subscription
        // is registered against this activity.
        Bus.observe<WxPayResultEvent>()
                .subscribe { wxPayResultEvent: WxPayResultEvent ->
                    when (wxPayResultEvent.code) {
                    //取消
                        -2 -> {
                            showTipDialog(false, "支付成功", "取消支付")
                        }
                    //错误
                        -1 -> {
                            showTipDialog(false, "支付成功", "支付错误")
                        }
                    //成功
                        0 -> {
                            showTipDialog(true, "支付成功", "支付失败")
                        }
                    //其他
                        else -> {
                            showTipDialog(false, "支付成功", "支付失败")
                        }
                    }
                }.registerInBus(this)
    }

    /**
     * 初始化Views
     */
    private fun initViews() {
        // Inflating the stub puts the empty-state layout in its place, and the returned view is
        // kept so it can be shown or hidden.
        EmptyView = findViewById<ViewStub>(R.id.mViewStub).inflate()
        EmptyView.findViewById<TextView>(R.id.mTvEmptyContent).text = "暂无数据"
        // The header's search action opens the order query screen.
        findViewById<HeaderBar>(R.id.mHeaderBar)
                .setOnClickListener(object : HeaderBar.OnClickListener {
                    override fun onSearchClick() {
                        startActivity(Intent(this@VpDelayPayOrderActivity, VpDelayPayOrderQueryActivity::class.java))
                    }
                })
    }

    /**
     * 初始化View
     */
    private fun initRecyclerView() {
        mRvDelayPayOrder.layoutManager = LinearLayoutManager(this)

        //设置Adapter
        vpDelayPayOrderAdapter = VpDelayPayOrderAdapter(this)
        mRvDelayPayOrder.adapter = vpDelayPayOrderAdapter
        setItemClickListener()
    }

    /**
     * 设置条目点击监听
     */
    private fun setItemClickListener() {
        vpDelayPayOrderAdapter.setOnItemClickListener(object : VpDelayPayOrderAdapter.OnItemClickListener {
                    // Amount and ids are stored first because showCashByOrder builds the dialog
                    // from these fields, not from the response.
                    override fun onPayClick(vpcarId: String, amount: Double, vpunId: String) {
                        carId = vpcarId
                        money = amount
                        unpaidId = vpunId
                        presenter.loadCashByOrder(vpcarId)
                    }
                })
    }

    /**
     * 显示欠费停车订单
     */
    override fun showDelayPayOrders(data: List<VpDelayPayOrderResp>?) {
        // A null list and an empty list both show the empty view and hide the RecyclerView.
        if (data != null && data.size > 0) {
            vpDelayPayOrderAdapter.setData(data)
            EmptyView.visibility = View.GONE
            mRvDelayPayOrder.visibility = View.VISIBLE
        } else {
            EmptyView.visibility = View.VISIBLE
            mRvDelayPayOrder.visibility = View.GONE
        }
    }

    /**
     * 显示获取订单支付金额信息
     */
    override fun showCashByOrder(data: VpCashByOrderResp?) {
        // A null response opens no dialog. Discount, points rate, points and VIP type come from
        // the response, while car id, amount and unpaid id come from the tapped row.
        data?.let { showPayOrderDialog(carId, money, data.discount, //折扣
                data.integralRate, //积分规则
                data.integral, //积分
                unpaidId, //欠费订单id
                data.vipType
        ) }
    }

    /**
     * 显示弹框
     */
    fun showPayOrderDialog(vpcarId: String, money: Double, discount: Double,
                           integralRate: Int, integral: Int, vpUnpaid: String,
                           vipType: Int) {
        // A new dialog is created on every call and replaces the previous reference.
        payOrderDialog = DelayPayOrderDialog(this)
        payOrderDialog!!.setOrderInfo(vpcarId, money, //支付进账
                discount, //折扣
                integralRate, //积分规则
                integral, //积分
                vpUnpaid, //欠费订单id
                vipType
        ).setListener(object : DelayPayOrderDialog.OnPayMoneyClickListener {
            override fun onPayClick(vpcarId: String, payType: Int, noStr: String, integral: Int,
                                    money: Double, vpunId: String, byType: Int) {
                // The dialog closes before any request starts, so only the tip dialog reports the
                // outcome.
                payOrderDialog!!.dismiss()
                payOrderDialog!!.cancel()
                //欠费停车订单id
                this@VpDelayPayOrderActivity.carId = vpcarId
                this@VpDelayPayOrderActivity.payType = payType
                this@VpDelayPayOrderActivity.payNo = noStr
                this@VpDelayPayOrderActivity.integral = integral
                this@VpDelayPayOrderActivity.money = money
                this@VpDelayPayOrderActivity.unpaidId = vpunId
                this@VpDelayPayOrderActivity.byType = byType
                // The Alipay and WeChat paths start at once with an empty password. The balance
                // path only checks the security settings here, and showNoSecuritySet reads the
                // fields stored above to continue.
                when (payType) {
                    1 -> presenter.payDelayByAlipay(vpcarId, payType, noStr, integral,
                            money, vpunId, byType, "")
                    2 -> presenter.payDelayByWeixin(vpcarId, payType, noStr, integral,
                            money, vpunId, byType, "")
                    3 -> {
                        // The user id is read from preferences under key_sp_user_id.
                        presenter.querySecuritySetStatus(AppPrefsUtils.getString("key_sp_user_id"))
                    }
                }
            }
        }).show()
    }

    /**
     * 检查用户安全设置的状态
     */
    override fun showNoSecuritySet(data: NoSecuritySetResp?) {
        data?.let {
            if (data.pwFlag == 1) { //已设置余额支付密码
                if (data.noSecuritySet!![0].status == 1) {
                    presenter.submitDelayPayment(carId, payType, payNo, integral, money, unpaidId, byType,
                            "")
                } else { //需要输入支付密码
                    val payPwdDialog = PayPwdDialog(this@VpDelayPayOrderActivity)
                    payPwdDialog.setCallBack(object : PayPwdCallBack {
                        // The entered password is stored before verification because the verify
                        // callback, showPayPassword, receives only the result flag.
                        override fun onComplete(result: String) {
                            payPassword = result
                            presenter.verifyPayPassword(AppPrefsUtils.getString("key_sp_user_id"),
                                    result)
                            payPwdDialog.dismiss()
                        }
                    })
                    payPwdDialog.showIfNotShowing()
                }
            } else {
                ToastUitls.showErrorToast(this@VpDelayPayOrderActivity, "余额没有设置支付密码，请设置余额的支付密码")
                // No password set: a toast is shown and the app routes to the password setup page.
                // Nothing is paid, and onResume reloads the list when the user comes back.
                ARouter.getInstance().build("/payPwd/pwd")
                        .navigation()
            }
        }
    }

    /**
     * 验证支付密码
     */
    override fun showPayPassword(result: PayPasswordResp) {
        // Only flag 1 submits the payment. Any other value shows an error toast and submits
        // nothing.
        if (result.flag == 1) { //验证正确
            //之前已经输入好支付密码了，这里使用之前的支付密码
            presenter.submitDelayPayment(carId, payType, payNo, integral, money, unpaidId, byType,
                    payPassword)
        } else { //验证错误
            ToastUitls.showErrorToast(this@VpDelayPayOrderActivity, "支付密码不正确")
        }
    }

    /**
     * 显示支付结果
     */
    override fun showPayEnabled(result: Boolean) {
        // A false result shows no dialog at all.
        if (result) { //余额支付成功
            showTipDialog(true, "支付成功", "支付失败")
        }
    }

    /**
     * 显示支付宝的支付信息
     */
    override fun showAlipayPayment(data: AlipayResp?) {
        data?.let {
            // PayTask.payV2 blocks until Alipay returns, so it runs off the main thread and the
            // result is shown back on the UI thread. For example, a resultStatus of "6001" shows
            // "取消支付" in red with no reload, and only "9000" reloads the list.
            doAsync {
                //异步调用获取支付订单的结果
                val result = PayTask(this@VpDelayPayOrderActivity).payV2(data.aliPaySign, true)
                //主线程中更新UI
                uiThread {
                    when (result["resultStatus"]) {
                        "4000" -> showTipDialog(false, "支付成功", "支付失败")
                    //重复请求
                        "5000" -> showTipDialog(false, "支付成功", "重复请求")
                    //取消支付
                        "6001" -> showTipDialog(false, "支付成功", "取消支付")
                    //网络连接出错
                        "6002" -> showTipDialog(false, "支付成功", "网络连接出错")
                    //支付成功
                        "9000" -> {
                            showTipDialog(true, "支付成功", "支付失败")
                        }
                        else -> showTipDialog(false, "支付成功", "支付失败")
                    }
                }
            }
        }
    }

    /**
     * 显示微信支付的支付信息
     */
    override fun showWeixinPayment(data: WeixinResp?) {
        data?.let {
            //支付请求
            val request = PayReq().apply {
                // Every PayReq field is copied from weixinSignMap. sendReq only launches WeChat,
                // and the outcome arrives later as a WxPayResultEvent handled in initComponent.
                appId = data.weixinSignMap.appid
                partnerId = data.weixinSignMap.partnerid
                prepayId = data.weixinSignMap.prepayid
                packageValue = data.weixinSignMap.packages
                nonceStr = data.weixinSignMap.noncestr
                timeStamp = data.weixinSignMap.timestamp
                sign = data.weixinSignMap.sign
            }

            //调起微信支付
            BaseApplication.getMsgApi().sendReq(request)
        }
    }

    /**
     * 显示Tip的DiaLog
     */
    private fun showTipDialog(success: Boolean, successText: String, errorText: String) {
        // The success flag picks the text, the colour and whether the list reloads: true shows
        // successText in black and reloads, false shows errorText in red.
        val tipAlertView = TipAlertView(this@VpDelayPayOrderActivity)
        // The reload runs inside getText, so it is triggered whenever the dialog asks for its text
        // and success is true.
        tipAlertView.getTipDialog().also {
            it.setCallback(object : TipCallback {
                override fun getText(): String {
                    if (success) {
                        presenter.loadDelayPayOrders()
                    }
                    return if (success) successText else errorText
                }

                override fun getTextColor(): Int {
                    return if (success) resources.getColor(R.color.common_black) else resources.getColor(
                            R.color.common_red)
                }
            })
        }
        // When the dialog's dismiss callback fires, the view is hidden.
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                tipAlertView.hide()
            }
        })
        tipAlertView.show()
    }

    /**
     * Reloads on every resume, which also covers returning from the query screen or from the
     * password setup page.
     */
    override fun onResume() {
        super.onResume()
        //刷新停车订单
        presenter.loadDelayPayOrders()
    }
}

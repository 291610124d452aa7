/*
 * Shows a car's parking fee, lets the user trade 100, 300 or 500 points or none against it, pick
 * Alipay, WeChat or balance, and then runs the chosen payment. On create it reads the order id and
 * car label from the intent and asks the presenter for the order. showVpCashByOrder stores the
 * order, fills the views and pre-selects the largest points option the user can afford, which
 * fires the radio listeners that set integralAmount and sureMoney. The confirm button sends those
 * values with payWay to one of three presenter requests, and the view callbacks here carry each
 * route on: the Alipay SDK, a WeChat PayReq answered through the event bus, or a no-password check
 * with an optional password prompt before balance submission. Every route ends in
 * showPayResultTip, and only a success opens VpFetchCarActivity with the stored order and amount
 * and closes this screen.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.coorchice.library.SuperTextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.baselibrary.utils.DateUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.customdialog.chatimgview.ShowImageView
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback
import com.garsafen.customdialog.integralview.IntegralDialog
import com.garsafen.customdialog.paypwdview.PayPwdDialog
import com.garsafen.customdialog.paypwdview.callback.PayPwdCallBack
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.VpFetchCarInfoPresenter
import com.garsafen.smartpark.presenter.view.VpFetchCarInfoView
import java.text.SimpleDateFormat
import java.util.Date
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

/**
 * Displays the parking fee of a car, lets the user choose a points deduction and a payment method, and pays the fee.
 */
class VpCashByOrderCarActivity : BaseMvpActivity<VpFetchCarInfoPresenter>(), View.OnClickListener, VpFetchCarInfoView {

    //region GLOBAL VARIABLES
    private var showImageView: ShowImageView? = null

    /**
     * Created on the first tap of the points tip icon and reused for later taps.
     */
    private var integralDialog: IntegralDialog? = null

    /** 实际需要支付的金额 */
    private var sureMoney = 0.0

    /** 抵扣使用的积分数 */
    private var integralAmount = 0

    /** 为 1 时 carNumber 中存放的是停车地址 */
    private var bindCarType = 1

    /**
     * Order key read from the intent; every load, payment and submission request is made with it.
     */
    private var carInfoId = ""

    /**
     * Holds either the park address or the car number, depending on bindCarType; it is shown in
     * tvCarBrand and forwarded to VpFetchCarActivity.
     */
    private var carNumber = ""

    /** 支付方式：1 支付宝，2 微信，3 余额 */
    private var payWay = 3

    /**
     * Set only by showVpCashByOrder with a non-null result. The fee listeners and the image
     * callback check isInitialized before reading it, since reading it unset throws.
     */
    private lateinit var vpCashByOrderResp: VpCashByOrderResp

    /** 数组 cardTypeNames 用于存储会员卡类型名称 */
    private val cardTypeNames = arrayOf(
        "",
        "金卡",
        "铂金卡"
    )

    /** 用户输入的支付密码 */
    var payPassword = ""
    //endregion

    //region 初始化组件
    /**
     * 注入依赖并绑定 Presenter 的视图
     */
    override fun initView() {
        // The presenter must be injected and given this view before initComponent calls
        // loadCashByOrder on it.
        DaggerParkingComponent.builder()
            .parkingModule(ParkingModule())
            .closePayPwdModule(ClosePayPwdModule())
            .activityComponent(activityComponent)
            .build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_cashorder_car)
        // Runs before initViews because initViews writes carNumber, which initComponent reads from
        // the intent, into tvCarBrand.
        initComponent()
        //订阅微信支付事件
        subscribeWxPayResult()
        initViews()
    }

    /**
     * 初始化数据源组件
     */
    private fun  initComponent() {
        carInfoId = intent.getStringExtra("key_car_info_id")
        // A missing bindCar extra gives 0, which takes the car-number branch.
        bindCarType = intent.getIntExtra("bindCar", 0)
        if (bindCarType == 1) {
            carNumber = intent.getStringExtra("parkAddress")
        } else {
            carNumber = intent.getStringExtra("carNumber")
            // Only the address case keeps the fetch time row visible; bindOrderDetails still fills
            // its text either way.
            findViewById<TextView>(R.id.mTvFetchTime).visibility = View.GONE
        }
        presenter.loadCashByOrder(carInfoId)
    }

    /**
     * 微信支付结果订阅
     */
    private fun subscribeWxPayResult() {
        // Maps the WeChat result code to a tip. 0 is the only success and opens the fetch screen
        // after the tip, -2 shows a cancel message, -1 an error message and any other code a
        // generic failure. registerInBus keys the subscription to this activity.
        Bus.observe<WxPayResultEvent>()
            .subscribe { event ->
                when (event.code) {
                    -2 ->
                        showPayResultTip(
                            false,
                            "支付成功",
                            "取消支付"
                        )
                    -1 ->
                        showPayResultTip(
                            false,
                            "支付成功",
                            "支付错误"
                        )
                    0 ->
                        showPayResultTip(
                            true,
                            "支付成功",
                            "支付失败"
                        )
                    else ->
                        showPayResultTip(
                            false,
                            "支付成功",
                            "支付失败"
                        )
                }
            }
            .registerInBus(this)
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        findViewById<TextView>(R.id.tvCarBrand).text = carNumber
        //查看图片点击事件
        findViewById<SuperTextView>(R.id.mStvChatImage).setOnClickListener(this)
        //确认支付
        findViewById<Button>(R.id.mBtnSureFetch).setOnClickListener(this)
        //查看积分点击事件
        findViewById<ImageView>(R.id.mIvPointTip).setOnClickListener(this)
        //初始化单选组控件
        initRadioGroups()
    }
    //endregion

    //region Presenter对象回调方法

    /**
     * 点击事件监听
     */
    override fun onClick(view: View) {
        when (view.id) {
            //确认支付
            R.id.mBtnSureFetch -> {
                // payWay comes from the payment radio group and starts at 3, so balance payment is
                // used until another method is checked. Only one branch runs, because payWay holds
                // a single value.
                if (payWay == 1) {
                    //支付宝取车扣费请求
                    presenter.payFetchByAlipay(carInfoId, payWay, "", integralAmount, sureMoney, "", 5, "")
                }
                // Both online routes send the integralAmount and sureMoney that the points
                // listeners last computed, which is the amount shown in mTvNeedPay.
                if (payWay == 2) {
                    //微信取车扣费请求
                    presenter.payFetchByWeixin(carInfoId, payWay, "", integralAmount, sureMoney, "", 5, "")
                }
                //余额支付：先查询免密设置
                if (payWay ==3) {
                    // Balance payment submits nothing here. It first asks for the user's
                    // no-password setting, and showVpNoSecuritySet then decides whether a password
                    // is needed.
                    presenter.querySecuritySetStatus(AppPrefsUtils.getString("key_sp_user_id"))
                }
            }
            //查看积分
            R.id.mIvPointTip -> {
                if (null == integralDialog) {
                    integralDialog = IntegralDialog(this)
                }
                integralDialog!!.show()
            }
            //查看图片
            R.id.mStvChatImage -> {
                // The callback is attached again on every tap, so the URL is read when the viewer
                // asks for it. It gives an empty string until the order has loaded, or when the
                // order has no image.
                if (null == showImageView) {
                    showImageView = ShowImageView(this)
                }
                showImageView!!.setImageCallback(object : ShowImageCallback {
                    override fun getImageUrl(): String {
                        return if (this@VpCashByOrderCarActivity::vpCashByOrderResp.isInitialized) {
                            vpCashByOrderResp.image ?: ""
                        } else {
                            ""
                        }
                    }
                })
                showImageView!!.show()
            }
        }
    }

    /**
     * 初始化单选组控件
     */
    @SuppressLint("SetTextI18n")
    private fun initRadioGroups() {
        // The points options sit in two radio groups: mRbOne and mRbThree in mRgRbOne, mRbFive and
        // mRbNoScore in mRgRbTwo. Each branch clears the other group, so only one option is
        // checked overall. Clearing fires the other group's listener with no matching id, so it
        // changes nothing.
        findViewById<RadioGroup>(R.id.mRgRbOne)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.mRbOne -> {
                        if (findViewById<RadioButton>(R.id.mRbOne).isChecked) {
                            findViewById<RadioGroup>(R.id.mRgRbTwo).clearCheck()
                            integralAmount = 100
                            if (::vpCashByOrderResp.isInitialized) {
                                // The fee after the card discount, minus the points divided by
                                // integralRate, never below zero. Example: money 20.0, discount
                                // 8.0 and integralRate 100 give 20.0 × 8.0 / 10.0 = 16.0, minus
                                // 100 / 100 = 1, so 15.0.
                                sureMoney =
                                    ((vpCashByOrderResp.money * vpCashByOrderResp.discount) / 10.0
                                            - (100 / vpCashByOrderResp.integralRate)).coerceAtLeast(0.0)
                            }
                            // This is written even before the order loads; sureMoney then keeps
                            // its last value, which starts at 0.0.
                            findViewById<TextView>(R.id.mTvNeedPay).text =
                                DataTypeConvertUtils.roundToTwoDecimals(sureMoney).toString() + "元"
                        }
                    }
                    R.id.mRbThree -> {
                        if (findViewById<RadioButton>(R.id.mRbThree).isChecked) {
                            integralAmount = 300
                            findViewById<RadioGroup>(R.id.mRgRbTwo).clearCheck()
                            if (::vpCashByOrderResp.isInitialized) {
                                // The same formula with 300 points. With money 2.0, discount 10.0
                                // and integralRate 100, the result 2.0 − 3 = −1.0 is clamped to
                                // 0.0.
                                sureMoney =
                                    ((vpCashByOrderResp.money * vpCashByOrderResp.discount) / 10.0
                                            - (300 / vpCashByOrderResp.integralRate)).coerceAtLeast(0.0)
                            }
                            findViewById<TextView>(R.id.mTvNeedPay).text =
                                DataTypeConvertUtils.roundToTwoDecimals(sureMoney).toString() + "元"
                        }
                    }
                }
            }

        findViewById<RadioGroup>(R.id.mRgRbTwo)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.mRbFive -> {
                        if (findViewById<RadioButton>(R.id.mRbFive).isChecked) {
                            findViewById<RadioGroup>(R.id.mRgRbOne).clearCheck()
                            integralAmount = 500
                            if (::vpCashByOrderResp.isInitialized) {
                                // The same formula with 500 points. With 16.0 after the discount
                                // and a rate of 100, this gives 16.0 − 5 = 11.0.
                                sureMoney =
                                    ((vpCashByOrderResp.money * vpCashByOrderResp.discount) / 10.0
                                            - (500 / vpCashByOrderResp.integralRate)).coerceAtLeast(0.0)
                            }
                            findViewById<TextView>(R.id.mTvNeedPay).text =
                                DataTypeConvertUtils.roundToTwoDecimals(sureMoney).toString() + "元"
                        }
                    }
                    R.id.mRbNoScore -> {
                        if (findViewById<RadioButton>(R.id.mRbNoScore).isChecked) {
                            integralAmount = 0
                            findViewById<RadioGroup>(R.id.mRgRbOne).clearCheck()
                            if (::vpCashByOrderResp.isInitialized) {
                                // No points, so only the discounted fee counts: money 20.0 with
                                // discount 8.0 gives 16.0. There is no clamp, since nothing is
                                // subtracted.
                                sureMoney =
                                    (vpCashByOrderResp.money * vpCashByOrderResp.discount) / 10.0
                            }
                            // A zero fee is shown through roundToInteger and any other amount to
                            // two decimals, matching how bindOrderDetails shows the raw fee.
                            if (sureMoney == 0.0) {
                                findViewById<TextView>(R.id.mTvNeedPay).text =
                                    DataTypeConvertUtils.roundToInteger(sureMoney).toString() + "元"
                            } else {
                                findViewById<TextView>(R.id.mTvNeedPay).text =
                                    DataTypeConvertUtils.roundToTwoDecimals(sureMoney).toString() + "元"
                            }

                        }
                    }
                }
            }

        // Only records the method; nothing is sent until the confirm button is tapped.
        findViewById<RadioGroup>(R.id.mRgPayType)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.mRbAlipay -> {
                        payWay = 1
                    }
                    R.id.mRbBalance -> {
                        payWay = 3
                    }
                    R.id.mRbWeChat -> {
                        payWay = 2
                    }
                }
            }
    }

    /**
     * A null result leaves the screen unfilled and vpCashByOrderResp unset. The order is stored
     * before bindIntegralRadios runs, because checking a radio there fires the listeners that read
     * it to compute sureMoney.
     */
    override fun showVpCashByOrder(result: VpCashByOrderResp?) {
        if (result != null) {
            vpCashByOrderResp = result
            bindOrderDetails(result)
            bindIntegralRadios(result)
        }
    }

    /**
     * Bind the order details to the views.
     *
     * @param result The result of the cash by order.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOrderDetails(result: VpCashByOrderResp) {
        // stayTime and qucheTime are passed to formatTime as epoch milliseconds, and their
        // difference goes to DateUtils.formatDuration. For example, 3600000 ms apart is one hour
        // of parking.
        findViewById<TextView>(R.id.mTvParkTime).text =
            "停车时间：" + formatTime(result.stayTime.toLong())
        findViewById<TextView>(R.id.mTvFetchTime).text =
            "取车时间：" + formatTime(result.qucheTime.toLong())
        findViewById<TextView>(R.id.mTvStayTimeLong).text =
            "停车时长：" + DateUtils.formatDuration(result.qucheTime.toLong() - result.stayTime.toLong())
        if (result.money == 0.0) {
            findViewById<TextView>(R.id.mTvStayMoney).text =
                DataTypeConvertUtils.roundToInteger(result.money).toString() + "元"
        } else {
            findViewById<TextView>(R.id.mTvStayMoney).text =
                DataTypeConvertUtils.roundToTwoDecimals(result.money).toString() + "元"
        }
        // vipType must be 0, 1 or 2, since it indexes the three-entry cardTypeNames. 0 leaves the
        // badge as the layout has it, and type 1 also recolours the text and stroke. Example:
        // vipType 2 with discount 8.0 reads 铂金卡8折.
        if (result.vipType != 0) {
            findViewById<SuperTextView>(R.id.mTvCardDiscount).visibility = View.VISIBLE
            if (result.vipType == 1) {
                findViewById<SuperTextView>(R.id.mTvCardDiscount)
                    .setTextColor(resources.getColor(R.color.colorFF955F))
                findViewById<SuperTextView>(R.id.mTvCardDiscount)
                    .setStrokeColor(resources.getColor(R.color.colorFF955F))
            }
            findViewById<SuperTextView>(R.id.mTvCardDiscount).text =
                cardTypeNames[result.vipType] + DataTypeConvertUtils.roundToInteger(result.discount) + "折"
        }
        // A placeholder. bindIntegralRadios runs right after and replaces it with the amount when
        // it checks a points option.
        findViewById<TextView>(R.id.mTvNeedPay).text = "需要支付"
    }

    /**
     * Bind the Radio property of the point.
     *
     * @param result The result of the cash by order.
     */
    private fun bindIntegralRadios(result: VpCashByOrderResp) {
        // Each option is enabled only when the user's points cover it.
        findViewById<RadioButton>(R.id.mRbOne).isEnabled = result.integral >= 100
        findViewById<RadioButton>(R.id.mRbThree).isEnabled = result.integral >= 300
        findViewById<RadioButton>(R.id.mRbFive).isEnabled = result.integral >= 500
        // Both groups are cleared first so the check below is a real change. The change fires the
        // listener, which recalculates sureMoney even when the same option was checked before.
        findViewById<RadioGroup>(R.id.mRgRbOne).clearCheck()
        findViewById<RadioGroup>(R.id.mRgRbTwo).clearCheck()
        // Picks the largest affordable option by hundreds. An integral of 250 gives 2 and checks
        // mRbOne (100 points), 499 gives 4 and checks mRbThree (300 points), and 0 to 99 gives no
        // points.
        when (result.integral / 100) {
            0 -> findViewById<RadioButton>(R.id.mRbNoScore).isChecked = true
            1, 2 -> findViewById<RadioButton>(R.id.mRbOne).isChecked = true
            3, 4 -> findViewById<RadioButton>(R.id.mRbThree).isChecked = true
            //500 积分及以上均使用最大抵扣
            else -> if (result.integral >= 500) findViewById<RadioButton>(R.id.mRbFive).isChecked = true
        }
    }

    override fun showVpNoSecuritySet(result: NoSecuritySetResp?) {
        if (null !== result) {
            if (result.pwFlag == 1) {
                if (result.noSecuritySet!![0].status == 1) {
                    presenter.submitFetchPayment(carInfoId,payWay,"",integralAmount,sureMoney,"",5,"")
                } else {
                    //显示密码输入界面
                    val payPwdDialog = PayPwdDialog(this)
                    payPwdDialog.setCallBack(object : PayPwdCallBack {
                        override fun onComplete(password: String) {
                            // Kept in a field because showVpPayPassword receives only the
                            // verification flag and must send the same password with the payment.
                            payPassword = password
                            //验证支付密码
                            presenter.verifyPayPassword(AppPrefsUtils.getString("key_sp_user_id"), password)
                            payPwdDialog.dismiss()
                        }
                    })
                    payPwdDialog.showIfNotShowing()
                }
            } else {
                ToastUitls.showErrorToast(this,"余额没有设置支付密码，请设置余额的支付密码")
                ARouter.getInstance().build("/payPwd/pwd").navigation()
            }
        }
    }

    override fun showVpPayPassword(result: PayPasswordResp) {
        if (result.flag == 1) {
            // Only a flag of 1 submits. Anything else shows the wrong-password toast and leaves
            // the user on this screen to try again.
            presenter.submitFetchPayment(carInfoId,payWay,"",integralAmount,sureMoney,"",5,payPassword)
        } else {
            ToastUitls.showErrorToast(this,"密码不正确")
        }
    }

    /**
     * Success tip for the balance route, which leads to the fetch screen once dismissed. A false
     * result shows no tip.
     */
    override fun showVpFlag(result: Boolean) {
        if (result) {
            showPayResultTip(true, "支付成功", "支付失败")
        }
    }

    /**
     * 发起微信支付
     * @param resp 传入微信支付返回数据
     */
    override fun showVpWeixin(resp: WeixinResp?) {
        if (resp != null) {
            // Copies the server-signed fields one to one into the WeChat request and sends it
            // through the app-wide API. The outcome is then handled as a WxPayResultEvent in
            // subscribeWxPayResult.
            val payReq = PayReq()
            payReq.apply {
                appId = resp.weixinSignMap.appid
                partnerId = resp.weixinSignMap.partnerid
                prepayId = resp.weixinSignMap.prepayid
                packageValue = resp.weixinSignMap.packages
                nonceStr = resp.weixinSignMap.noncestr
                timeStamp = resp.weixinSignMap.timestamp
                sign = resp.weixinSignMap.sign
            }
            BaseApplication.getMsgApi().sendReq(payReq)
        } else {
            showPayResultTip(false, "支付成功", "支付失败")
        }
    }

    /**
     * 发起支付宝支付并展示结果
     * @param resp 传入支付宝类型返回数据
     */
    override fun showVpAlipay(resp: AlipayResp?) {
        if (resp != null) {
            // payV2 blocks until the Alipay flow returns, so it runs off the main thread, and the
            // tip is shown back on the UI thread.
            doAsync {
                val result = PayTask(this@VpCashByOrderCarActivity).payV2(resp.aliPaySign, true)
                uiThread {
                    // Only resultStatus 9000 counts as success. 4000, 5000, 6001 and 6002 get
                    // their own failure texts, and any other status gets a generic failure.
                    when {
                        result["resultStatus"] == "4000" ->
                            showPayResultTip(
                                false,
                                "支付成功",
                                "支付失败"
                            )
                        result["resultStatus"] == "5000" ->
                            showPayResultTip(
                                false,
                                "支付成功",
                                "重复请求"
                            )
                        result["resultStatus"] == "6001" ->
                            showPayResultTip(
                                false,
                                "支付成功",
                                "取消支付"
                            )
                        result["resultStatus"] == "6002" ->
                            showPayResultTip(
                                false,
                                "支付成功",
                                "网络连接出错"
                            )
                        result["resultStatus"] == "9000" ->
                            showPayResultTip(
                                true,
                                "支付成功",
                                "支付失败"
                            )
                        else ->
                            showPayResultTip(
                                false,
                                "支付成功",
                                "支付失败"
                            )
                    }
                }
            }
        } else {
            showPayResultTip(false, "支付成功", "支付失败")
        }
    }
    //endregion

    //region 取车
    /**
     * 支付结果展示
     * @param success true 支付成功，false 支付失败
     * @param successText 支付成功提示
     * @param failText   支付失败提示
     */
    private fun showPayResultTip(success: Boolean, successText: String, failText: String) {
        // successText is shown in black when success is true, and failText in red otherwise.
        val resultTip = com.garsafen.customdialog.tipview.TipAlertView(this)
        resultTip.getTipDialog().setCallback(object : com.garsafen.customdialog.tipview.callback.TipCallback {
            override fun getText(): String {
                return if (success) {
                    successText
                } else {
                    failText
                }
            }

            override fun getTextColor(): Int {
                return if (success) {
                    resources.getColor(R.color.common_black)
                } else {
                    resources.getColor(R.color.common_red)
                }
            }
        })
        // The dismiss callback hides the tip and, on success only, moves on to the fetch screen. A
        // failure keeps the user here so they can pay again.
        resultTip.showThenDismiss(object :
            com.garsafen.customdialog.tipview.TipAlertView.OnDismiss {
            override fun onDismiss() {
                resultTip.hide()
                if (success) {
                    startFetchCarActivity()
                }
            }
        })
        resultTip.show()
    }

    /**
     * 支付成功，跳转到取车界面
     */
    private fun startFetchCarActivity() {
        // Needs vpCashByOrderResp to be set, which holds once the order has loaded. finish removes
        // this screen, so back navigation skips the paid order.
        startActivity<VpFetchCarActivity>(
            "vpCashByOrderResp" to vpCashByOrderResp,
            "sureMoney" to sureMoney,
            "carNumber" to carNumber,
            "way" to payWay
        )
        finish()
    }
    //endregion

    //region 格式化时间

    /**
     * 格式化时间
     * @param time 进来传一个时间戳
     * @return 传回String类型 格式：yyyy-MM-dd HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Long): String {
        // Uses the device's default time zone and locale; for example, 0 ms formats as 1970-01-01
        // 08:00 on a UTC+8 device.
        val pattern = "yyyy-MM-dd HH:mm"
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(Date(time))
    }
    //endregion

}

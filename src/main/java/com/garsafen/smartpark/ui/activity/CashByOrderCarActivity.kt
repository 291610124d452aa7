/*
 * Runs the cash-payment screen for fetching a parked car, from showing the fee to paying and
 * handing off to the fetch screen. initViews asks for the park info, and the view callbacks then
 * form a chain: showParkInfo sets billingMode and requests the car, showCarById requests the fee
 * in mode 1, and showSearchMoney shows the fee or polls while it is still being computed. When
 * fetchType is 1, showSearchMoney submits the payment, and showSurePay routes it to balance,
 * WeChat, Alipay or the password dialog. A successful payment, or a mode-2 check for unpaid
 * orders, ends in saveAndFetch. The listeners and callbacks share billingMode, fetchType, score,
 * payAmount and parkId, so each step reads values that an earlier step wrote.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.coorchice.library.SuperTextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jaeger.library.StatusBarUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.baselibrary.widgets.HeaderBar
import com.garsafen.customdialog.chatimgview.ShowImageView
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback
import com.garsafen.customdialog.choose_region.ChooseRegionDialog
import com.garsafen.customdialog.choose_region.ChooseRegionResp
import com.garsafen.customdialog.integralview.IntegralDialog
import com.garsafen.customdialog.paypwdview.PayPwdDialog
import com.garsafen.customdialog.paypwdview.callback.PayPwdCallBack
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.FetchCarNoPayResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryParInfoProResp
import com.garsafen.smartpark.data.protocol.SearchMoneyResp
import com.garsafen.smartpark.data.protocol.SurePayResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.FetchCarInfoPresenter
import com.garsafen.smartpark.presenter.view.FetchCarInfoView

import es.dmoral.toasty.Toasty

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @desc  现金支付的订单取车页面（无牌车、车牌取车）
 */
class CashByOrderCarActivity : BaseMvpActivity<FetchCarInfoPresenter>(), View.OnClickListener, FetchCarInfoView {

    /**
     * Inflated once from the ViewStub in initViews and shown only when fee polling gives up.
     */
    private lateinit var emptyView: View//空页面

    /**
     * Assigned only in the password dialog callback, just before it is sent with surePay.
     */
    private lateinit var payPassword: String//钱包密码
    /**
     * Set to 1 by every fetch path, so that the next showSearchMoney submits the payment and keeps
     * the chosen score instead of picking a default.
     */
    private var fetchType: Int = 0//0 默认状态 1 取车状态
    /**
     * Filled from the WeChat branch of showSurePay.
     */
    private var outTradeNo: String? = null//微信支付订单号
    private lateinit var chooseRegionDialog: ChooseRegionDialog//通道选择模块
    private lateinit var showImageView: ShowImageView//查看车辆图片模块
    /**
     * Assigned in showCarById, which must run before the image viewer asks for its URL because
     * this property is lateinit.
     */
    private lateinit var carInfoResp: QueryCarByIdResp//停车详情
    /**
     * Assigned in showSearchMoney; the deduction radio listeners read it, so they must not fire
     * before the first fee response.
     */
    private lateinit var searchMoneyResp: SearchMoneyResp//金额
    private lateinit var integralDialog: IntegralDialog
    private var carInfoId = ""
    /**
     * Set by the pay-type radio group and sent with every surePay request.
     */
    private var payType = 3//支付方式 1支付宝  2微信  3余额
    /**
     * Set from a successful surePay response; showTipAlert reads it with !! when payment succeeds.
     */
    private var carType: Int? = null //车辆类型
    /**
     * Holds the one-second timer started while the server reports the fee as still being computed.
     */
    private var pollSubscription: Subscription? = null//计算中轮询
    /**
     * Computed as money × discount / 10 minus score / integralRate, floored at zero and rounded to
     * two decimals through formatMoney.
     */
    private var payAmount: Double = 0.00
    /**
     * Points the user chose to deduct: 0, 100, 300 or 500.
     */
    private var score: Int = 0
    /**
     * Set to 1 or 2 from the park info; 2 skips the fee and payment parts.
     */
    private var billingMode: Int = 1//计费模式
    /**
     * Incremented on each response with status 2; polling stops making requests once it reaches
     * 10.
     */
    private var retryCount: Int = 0//计费中轮询的次数
    /**
     * Passage chosen in the region dialog, or null when none was chosen.
     */
    private var parkId: String? = null//所选通道ID
    /**
     * Indexed directly by vipType in showSearchMoney, so vipType must be 0, 1 or 2.
     */
    private val vipTypeNames = arrayOf("", "", "")//会员等级

    /**
     * Injects the presenter through the Dagger component and points the presenter's view back at
     * this activity, so its results reach the callbacks below.
     */
    override fun initView() {
        DaggerParkingComponent.builder().parkingModule(ParkingModule()).activityComponent(activityComponent).build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because every findViewById call there depends
        // on it.
        setContentView(R.layout.activity_cashorder_car)
        initViews()
        observeWxPayResult()
    }

    private fun observeWxPayResult() {
        // WeChat pay results arrive as a bus event, and code 0 counts as success; registerInBus
        // ties the subscription to this activity, and onDestroy releases it with Bus.unregister.
        Bus.observe<WxPayResultEvent>()
                .subscribe {
                    showTipAlert(it.code == 0,"","")
                }.registerInBus(this)
    }

    @SuppressLint("")
    private fun initViews() {
        // The fee area stays hidden until showSearchMoney gets status 1, or until showCarById runs
        // in billing mode 2.
        findViewById<LinearLayout>(R.id.ll_center).visibility = View.GONE
        // A ViewStub can be inflated only once, so the returned view is kept for later use.
        emptyView = findViewById<ViewStub>(R.id.mViewStub).inflate()
        emptyView.findViewById<TextView>(R.id.mTvEmptyContent).text = ""
        emptyView.visibility = View.GONE

        StatusBarUtil.setColor(this, resources.getColor(R.color.common_black))
        showImageView = ShowImageView(this)
        integralDialog = IntegralDialog(this)
        // This id is reused for every presenter request on this screen.
        carInfoId = intent.getStringExtra("key_car_info_id")
        // Starts the request chain; the billing mode must be known before the car and fee requests
        // decide what to show.
        presenter.loadParkInfoPro(carInfoId)//查询停车场信息--> 计费模式
        chooseRegionDialog = ChooseRegionDialog(this)
        initChooseRegionDialog()
        findViewById<Button>(R.id.mBtnSureFetch1).setClickListener(this)
        findViewById<Button>(R.id.mBtnSureFetch2).setClickListener(this)
        findViewById<SuperTextView>(R.id.mStvChatImage).setClickListener(this)

        //选择积分抵扣率
        findViewById<RadioGroup>(R.id.mRgRbOne).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.mRbOne -> {
                    if (findViewById<RadioButton>(R.id.mRbOne).isChecked) {
                        // The four deduction options are split across two RadioGroups, so choosing
                        // one clears the other. clearCheck reports -1 to that group's listener,
                        // and -1 matches none of the branches.
                        findViewById<RadioGroup>(R.id.mRgRbTwo).clearCheck()
                        score = 100
                        // Worked example: money 20, discount 8 and integralRate 100 give 20 × 8 /
                        // 10 − 100 / 100 = 15. A deduction larger than the fee is clamped to 0.
                        val payMoney = (searchMoneyResp.money * searchMoneyResp.discount / 10 - (100 / searchMoneyResp.integralRate)).coerceAtLeast(0.0)

                        // Formatting to a two-decimal string and parsing it back rounds the amount
                        // that is later sent to surePay.
                        payAmount = formatMoney(payMoney).toDouble()
                        findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToTwoDecimals(payAmount)}"
                    }
                }
                R.id.mRbThree -> {
                    if (findViewById<RadioButton>(R.id.mRbThree).isChecked) {
                        score = 300
                        findViewById<RadioGroup>(R.id.mRgRbTwo).clearCheck()
                        val payMoney = (searchMoneyResp.money * searchMoneyResp.discount / 10 - (300 / searchMoneyResp.integralRate)).coerceAtLeast(0.0)

                        payAmount = formatMoney(payMoney).toDouble()
                        findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToTwoDecimals(payAmount)}"
                    }
                }
            }
        }
        //选择积分抵扣率
        findViewById<RadioGroup>(R.id.mRgRbTwo).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.mRbFive -> {
                    if (findViewById<RadioButton>(R.id.mRbFive).isChecked) {
                        findViewById<RadioGroup>(R.id.mRgRbOne).clearCheck()
                        score = 500
                        val payMoney = (searchMoneyResp.money * searchMoneyResp.discount / 10 - (500 / searchMoneyResp.integralRate)).coerceAtLeast(0.0)
                        payAmount = formatMoney(payMoney).toDouble()
                        findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToTwoDecimals(payAmount)}"
                    }
                }
                R.id.mRbNoScore -> {
                    if (findViewById<RadioButton>(R.id.mRbNoScore).isChecked) {
                        score = 0
                        findViewById<RadioGroup>(R.id.mRgRbOne).clearCheck()
                        // No points are used, so only the discount applies.
                        val payMoney = searchMoneyResp.money * searchMoneyResp.discount / 10
                        payAmount = formatMoney(payMoney).toDouble()
                        // A zero amount is shown as an integer rather than with two decimals.
                        if (payAmount == 0.00) {
                            findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToInteger(payAmount)}"
                        } else {
                            findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToTwoDecimals(payAmount)}"
                        }
                    }
                }
            }
        }
        //选择支付方式
        findViewById<RadioGroup>(R.id.mRgPayType).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Pay type codes: 1 is Alipay, 2 is WeChat and 3 is balance, matching the branches
                // in showSurePay.
                R.id.mRbAlipay -> {
                    payType = 1
                }
                R.id.mRbWeChat -> {
                    payType = 2
                }
                R.id.mRbBalance -> {
                    payType = 3
                }
            }
        }
        //点击查看车辆图片
        showImageView.setImageCallback(object : ShowImageCallback {
            override fun getImageUrl(): String {
                // A null image path falls back to an empty string.
                return carInfoResp.path ?: ""
            }
        })
        //点击积分提示
        findViewById<ImageView>(R.id.mIvPointTip).setClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Reloads the car info with fetchType 1, so that the fee response that follows also
            // submits the payment.
            R.id.mBtnSureFetch1 -> {
                fetchType = 1
                presenter.loadCarInfo(carInfoId)
            }
            R.id.mBtnSureFetch2 -> {
                // Asks for the passages; showRegion either goes on directly or opens the passage
                // dialog.
                presenter.loadChooseRegion(carInfoId,"1")
            }
            R.id.mStvChatImage -> {//查看图片
                showImageView.show()
            }
            R.id.mIvPointTip -> {//显示积分说明
                integralDialog.show()
            }
        }
    }

    @SuppressLint("")
    override fun showCarById(queryCarByIdResp: QueryCarByIdResp) {
        carInfoResp = queryCarByIdResp
        // Only billing mode 1 has a fee to query; mode 2 shows the centre area at once because
        // there is nothing to wait for.
        if(billingMode == 1)
        presenter.loadParkingMoney(queryCarByIdResp.carInfoId)
        if(billingMode == 2)
            findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mTvParkName).text = queryCarByIdResp.licenseOrCode
        findViewById<TextView>(R.id.mTvCarAddress).text = queryCarByIdResp.parkName
        // Times are epoch milliseconds, formatted in the device's default time zone.
        findViewById<TextView>(R.id.mTvParkTime).text = "${formatTime(queryCarByIdResp.stayTime)}"
        findViewById<TextView>(R.id.mTvFetchTime).text = "${formatTime(queryCarByIdResp.leaveTime)}"
        findViewById<TextView>(R.id.mTvStayTimeLong).text = "${queryCarByIdResp.stayHour}${queryCarByIdResp.stayMinute}"
    }

    @SuppressLint("")
    override fun showSearchMoney(searchMoneyResp: SearchMoneyResp) {
        this.searchMoneyResp = searchMoneyResp
        // Status 1 means the fee is ready to show; status 2 means the server is still computing it
        // and must be asked again.
        if (searchMoneyResp.status == 1) {
            findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
            presenter.view.hideLoading()
            // This is the amount before any point deduction; checkIntegralRadio below may change
            // it through the radio listeners.
            payAmount = formatMoney(searchMoneyResp.money * searchMoneyResp.discount / 10).toDouble()//实际支付金额
            if (searchMoneyResp.vipType != 0) {//显示Vip折扣
                findViewById<SuperTextView>(R.id.mTvCardDiscount).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.mTvCardDiscount).text = "${vipTypeNames[searchMoneyResp.vipType]}${DataTypeConvertUtils.roundToInteger(searchMoneyResp.discount)}"
            }
            if (searchMoneyResp.money == 0.00) {//停车费用
                findViewById<TextView>(R.id.mTvStopCarMoney).text = "${DataTypeConvertUtils.roundToInteger(searchMoneyResp.money)}"
            } else {
                findViewById<TextView>(R.id.mTvStopCarMoney).text = "${DataTypeConvertUtils.roundToTwoDecimals(searchMoneyResp.money)}"
            }
            if (payAmount == 0.00) {//应付金额
                findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToInteger(payAmount)}"
            } else {
                findViewById<TextView>(R.id.mTvNeedPay).text = "${DataTypeConvertUtils.roundToTwoDecimals(payAmount)}"
            }
            if (searchMoneyResp.totalBilling == 0.00) {
                findViewById<TextView>(R.id.mTvStayMoney).text = "${DataTypeConvertUtils.roundToInteger(searchMoneyResp.totalBilling)}${searchMoneyResp.fetchTimes}"
            } else {
                findViewById<TextView>(R.id.mTvStayMoney).text = "${DataTypeConvertUtils.roundToTwoDecimals(searchMoneyResp.totalBilling)}${searchMoneyResp.fetchTimes}"
            }
            //积分抵扣率
            findViewById<RadioButton>(R.id.mRbOne).isEnabled = searchMoneyResp.integral >= 100
            findViewById<RadioButton>(R.id.mRbThree).isEnabled = searchMoneyResp.integral >= 300
            findViewById<RadioButton>(R.id.mRbFive).isEnabled = searchMoneyResp.integral >= 500
            // Checking a radio button fires its listener, which recomputes payAmount. This call
            // must run before surePay so that the amount sent includes the deduction. Example: a
            // balance of 350 gives 3, which selects 300 points.
            checkIntegralRadio(if (fetchType == 1) score else searchMoneyResp.integral)//取车时保留所选积分
            if (fetchType == 1)
                presenter.surePay(carInfoId, payType, payAmount, score, "", parkId)
        } else if (searchMoneyResp.status == 2) {
            // Each status-2 response starts a new timer that makes one request on its first tick
            // and then unsubscribes itself.
            mLoadingDialog.showWithAnimation()
            retryCount++
            pollSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onNext(aLong: Long?) {
                            // Trace: the first status-2 response makes retryCount 1, and the tick
                            // repeats the request. At the tenth response retryCount is 10, so the
                            // tick shows the empty view instead of asking again.
                            if (retryCount < 10) {//最多轮询10次
                                presenter.loadParkingMoney(carInfoId)//轮询请求
                                if (!pollSubscription!!.isUnsubscribed)
                                    pollSubscription!!.unsubscribe()
                            } else {
                                mLoadingDialog.dismissWithAnimation()
                                emptyView.visibility = View.VISIBLE
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
        }

    }

    override fun showSurePay(surePayResp: SurePayResp) {
        // Status 1 means the order was created, 3 means a balance password is needed, and 4 means
        // no password has been set; anything else shows a generic error.
        when (surePayResp.status) {
            1 -> {
                carType = surePayResp.carType
                when (surePayResp.payType) {
                    3 -> {
                        // A balance payment is already settled when the response arrives, so
                        // success is shown at once.
                        showTipAlert(true, "", "")
                    }
                    2 -> {//微信
                        // The signed fields from the server are handed to the WeChat SDK; the
                        // result comes back through the bus event handled in observeWxPayResult.
                        outTradeNo = surePayResp.outTradeNo!!
                        val payReq = PayReq()
                        payReq.appId = surePayResp.appid
                        payReq.partnerId = surePayResp.partnerid
                        payReq.prepayId = surePayResp.prepayid
                        payReq.packageValue = surePayResp.packages
                        payReq.nonceStr = surePayResp.noncestr
                        payReq.timeStamp = surePayResp.timestamp
                        payReq.sign = surePayResp.sign
                        BaseApplication.getMsgApi().sendReq(payReq)
                    }
                    1 -> {//阿里支付
                        // payV2 blocks until the Alipay flow ends, so it runs off the main thread,
                        // and the result is shown on the UI thread; "9000" is Alipay's success
                        // status.
                        doAsync {
                            val result = PayTask(this@CashByOrderCarActivity).payV2(surePayResp.rechargeSign, true)
                            uiThread {
                                if (result["resultStatus"] == "9000") {
                                    showTipAlert(true, "", "")
                                } else {
                                    showTipAlert(false, "", "")
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // The password is sent again with surePay, using the same pay type, amount, score
                // and passage as the first request.
                val payPwdDialog = PayPwdDialog(this)
                payPwdDialog.setCallBack(object : PayPwdCallBack {
                    override fun onComplete(payPwd: String) {
                        this@CashByOrderCarActivity.payPassword = payPwd
                        presenter.surePay(carInfoId, payType, payAmount, score, payPassword, parkId)
                        payPwdDialog.dismiss()
                    }
                })
                payPwdDialog.showIfNotShowing()//打开支付密码框
            }
            4 -> {
                Toasty.error(this, "余额没有设置支付密码，请设置余额的支付密码", Toast.LENGTH_SHORT, true).show()
                ARouter.getInstance().build("").navigation()
            }
            else -> {
                Toasty.error(this, "抱歉出现异常情况，请稍后重试", Toast.LENGTH_SHORT, true).show()
            }
        }

    }

    /**
     * 提示框
     */
    private fun showTipAlert(isSuccess: Boolean, successText: String, failText: String) {
        // A new tip view is built on each call; on dismiss, success goes on to saveAndFetch with
        // the carType from the pay response.
        val mTipAlertView = TipAlertView(this)
        mTipAlertView.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                return if (isSuccess) successText else failText
            }

            override fun getTextColor(): Int {
                return if (isSuccess) resources.getColor(R.color.common_black) else resources.getColor(R.color.common_red)
            }

        })
        mTipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                mTipAlertView.hide()
                if (isSuccess)
                    saveAndFetch(carInfoId,carType!!)
            }
        })
        mTipAlertView.show()
    }

    /**
     * 格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Long): String {
        // The pattern is fixed, and the lint warning about the default locale is suppressed.
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time))
    }

    /**
     * 金额格式化为两位小数
     */
    fun formatMoney(money: Double): String {
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        return df.format(money)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        // Stops a fee-polling timer that may still be pending, so it cannot call the presenter
        // after the activity is gone.
        if (pollSubscription != null && !pollSubscription!!.isUnsubscribed)
            pollSubscription!!.unsubscribe()
    }


    /**
     * 默认选择积分抵扣率
     */
    private fun checkIntegralRadio(integral: Int) {
        // Clears both groups first so that only one of the four options ends up checked.
        findViewById<RadioGroup>(R.id.mRgRbOne).clearCheck()
        findViewById<RadioGroup>(R.id.mRgRbTwo).clearCheck()
        // Points divided by 100 and capped at 5: 500 or more selects five, 300–499 selects three,
        // 100–299 selects one, and below 100 selects none.
        when (minOf(integral / 100, 5)) {
            5 -> {
                findViewById<RadioButton>(R.id.mRbFive).isChecked = true
            }
            3, 4 -> {
                findViewById<RadioButton>(R.id.mRbThree).isChecked = true
            }
            1, 2 -> {
                findViewById<RadioButton>(R.id.mRbOne).isChecked = true
            }
            0 -> {
                findViewById<RadioButton>(R.id.mRbNoScore).isChecked = true
            }
        }
    }

    /**查询停车场信息成功
     * @param parkInfo
     */
    override fun showParkInfo(parkInfo: BaseRespTwo<QueryParInfoProResp>) {
        // Any isUseBilling value other than 2 leaves billingMode at its default of 1. Mode 2 hides
        // the fee, points and payment views and shows the second fetch button.
        when{
            parkInfo.result.isUseBilling == 1  ->{
               billingMode = 1
            }
            parkInfo.result.isUseBilling == 2 ->{
                billingMode = 2
                findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("")
                findViewById<Button>(R.id.mBtnSureFetch1).visibility = View.GONE //正常支付取车的按钮
                findViewById<Button>(R.id.mBtnSureFetch2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_integral).visibility = View.GONE//积分抵扣的view
                findViewById<LinearLayout>(R.id.ll_payMoney).visibility = View.GONE //需支付的view
                findViewById<LinearLayout>(R.id.mLLCarInfo).visibility = View.GONE //车辆信息
                findViewById<TextView>(R.id.tvStayMoney).visibility = View.GONE //停车费用的标题
                findViewById<TextView>(R.id.mTvStayMoney).visibility = View.GONE //停车费用
                findViewById<LinearLayout>(R.id.ll_selectionStyle).visibility = View.GONE
            }
        }
        // The car id comes from the park info result, not from the intent.
        presenter.loadCarInfo(parkInfo.result.carInfoId)//查询车辆信息-> 车辆状态> 查询金额
    }
    /**查询有没有未支付的车辆成功
     *@param fetchCarNoPayResp
     */
    override fun showNoPayCars(fetchCarNoPayResp: BaseRespTwo<FetchCarNoPayResp>) {
        // An unpaid-orders check in mode 2 goes straight to fetching, using the car type from that
        // result.
        saveAndFetch(carInfoId,fetchCarNoPayResp.result.carType)
    }

    /** 保存已取车的车辆ID并且跳转页面
     *@param carInfoId
     * @param carInfoType
     */
    private fun saveAndFetch(carInfoId : String,carInfoType : Int){
        // The stored value is a comma-terminated list of ids: "a," grows to "a,b,". Ids are
        // appended without checking for duplicates.
        val carIds = AppPrefsUtils.getString("")
        if (carIds.isEmpty())
            AppPrefsUtils.saveString("", "$carInfoId,")//保存已取车的车辆ID
        else
            AppPrefsUtils.saveString("", "$carIds$carInfoId,")//保存已取车的车辆ID
        // Both calls close the passage dialog before the next screen opens.
        chooseRegionDialog.dismiss()
        chooseRegionDialog.cancel()
        startActivity<FetchCarActivity>("key_car_info_id" to carInfoId,"key_car_info_type" to carInfoType)
    }

    /**
     * 显示通道信息
     */
    override fun showRegion(resp:ChooseRegionResp?) {
        // A null response matches neither branch, so nothing happens. With a single passage,
        // parkId keeps whatever value it already has.
        when{
            resp?.type == 1 ->{// 停车场只有一个通道
                if(billingMode == 1) {
                    fetchType = 1
                    presenter.loadCarInfo(carInfoId)//查询车辆信息-> 车辆状态> 查询金额
                }
                else if(billingMode == 2)
                    presenter.loadNoPayInfo(carInfoId,parkId)//是否存在未支付订单
            }
            // More than one passage lets the user choose; the choice comes back through the
            // callbacks set up in initChooseRegionDialog.
            resp?.passagewayGroupModels?.isNullOrEmpty() == false && resp.passagewayGroupModels!!.size > 0 ->{//多个通道
                chooseRegionDialog.setChooseRegionDialogData(resp)//初始化弹框数据
                chooseRegionDialog.show()//显示选择区域弹框
            }
        }
    }

    /**
     * 初始化选择通道信息
     */
    private fun initChooseRegionDialog() {
        //选择通道
        chooseRegionDialog.setDialogCallBack(object : ChooseRegionDialog.OnChooseRegionDialogCallBack {
            override fun onChooseRegionCallBack(chooseParkId: String) {
                // The chosen passage is stored first, so both the fee path and the unpaid-orders
                // check use it.
                parkId = chooseParkId
                if(billingMode == 1) {
                    fetchType = 1
                    presenter.loadCarInfo(carInfoId)//查询车辆信息-> 车辆状态> 查询金额
                }
                else if(billingMode == 2)
                    presenter.loadNoPayInfo(carInfoId,parkId)//是否存在未支付订单
            }
        })
        //未选择通道直接点击按钮
        chooseRegionDialog.setOnBtnClickListenerCallBack(object : ChooseRegionDialog.OnBtnClickListenerCallBack {
            override fun onBtnClick() {
                // Pressing the button without choosing a passage sends a null parkId on either
                // path.
                parkId = null
                if(billingMode == 1) {
                    fetchType = 1
                    presenter.loadCarInfo(carInfoId)//查询车辆信息-> 车辆状态> 查询金额
                }
                else if(billingMode == 2)
                    presenter.loadNoPayInfo(carInfoId,parkId)//是否存在未支付订单
            }
        })
    }


}

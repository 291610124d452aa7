/*
 * Runs the pay-and-collect screen for one parked car, named by the key_car_info_id intent extra.
 * Loading is a chain of presenter calls, each callback starting the next step: park settings
 * (showParkInfo) set billingMode, car details (showCarById) come next, and in billing mode 1 the
 * charge (showSearchMoney) follows, polled once a second while the server returns status 2.
 * Pressing confirm asks for an exit region. Mode 1 then sets autoPayFlag and reruns the chain so
 * that showSearchMoney submits surePay, while mode 2 loads the no-pay record and goes straight to
 * FetchCarActivity. Balance, Alipay and WeChat results all end in a tip that opens
 * FetchCarActivity on success.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jaeger.library.StatusBarUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.baselibrary.utils.ToastUitls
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
import kotlinx.android.synthetic.main.activity_fetch_car_info.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class FetchCarInfoActivity :
    BaseMvpActivity<FetchCarInfoPresenter>(),
    View.OnClickListener, FetchCarInfoView {

    /**
     * Set by showSearchMoney; the points radio listeners read its money, discount and
     * integralRate, so a points tier must not be checked before the charge has arrived.
     */
    private lateinit var searchMoneyResp: SearchMoneyResp
    /**
     * Set by showCarById; the image viewer callback reads its path.
     */
    private lateinit var queryCarByIdResp: QueryCarByIdResp
    //需要支付的钱
    private var needPayMoney: Double = 0.0
    private lateinit var integralDialog: IntegralDialog
    //支付的密码
    private lateinit var payPwd: String
    //微信支付的订单编号
    private lateinit var outTradeNo: String
    //使用积分的数量
    private var integralAmount: Int = 0
    private lateinit var emptyView: View
    //是否需要自动支付
    private var autoPayFlag: Int = 0
    private lateinit var chooseRegionDialog: ChooseRegionDialog
    private lateinit var showImageView: ShowImageView
    /**
     * Counts status-2 charge responses for the whole life of the screen; nothing here resets it,
     * so the limit of ten applies to all of them together.
     */
    private var pollCount: Int = 0
    /**
     * Timer for the pending poll; it is unsubscribed once it fires a reload, and again in
     * onDestroy if still active.
     */
    private var pollSubscription: Subscription? = null

    override fun initView() {
        DaggerParkingComponent.builder().parkingModule(ParkingModule()).activityComponent(activityComponent).build()
                .inject(this)

        // Lets the presenter call back into the show* methods below; none of the chain runs
        // without it.
        presenter.view = this
    }

    /**
     * Indexed by searchMoneyResp.vipType; slot 0 is never shown, because vipType 0 skips the card
     * label.
     */
    private val vipTypeNames = arrayOf("", "金卡", "铂金卡")

    /**
     * Filled only from a status-1 surePay response and read when a successful tip opens
     * FetchCarActivity.
     */
    private var carType: Int? = null

    /**
     * Payment codes shared with the server's surePay response: 3 balance (the default), 1 Alipay,
     * 2 WeChat.
     */
    private var payType: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_car_info)
        initViews()

        initComponent()
    }

    /**
     * WeChat results come back through the bus rather than a callback; code 0 counts as success.
     * The registration is tied to this activity and dropped in onDestroy.
     */
    private fun initComponent() {
        Bus.observe<WxPayResultEvent>()
            .subscribe {
                showPayResultTip(it.code == 0, "支付成功", "支付失败")
            }.registerInBus(this)
    }

    /**
     * Read once from the intent and passed to every presenter load and to FetchCarActivity.
     */
    private var carInfoId: String = ""

    @SuppressLint("SetTextI18n")
    private fun initViews() {

        findViewById<LinearLayout>(R.id.ll_fu).visibility = View.GONE
        findViewById<Button>(R.id.mBtnSureFetch).visibility = View.GONE


        // The stub is inflated at once but kept hidden; it appears only when charge polling gives
        // up.
        emptyView = findViewById<ViewStub>(R.id.mViewStub).inflate()
        emptyView.findViewById<TextView>(R.id.mTvEmptyContent).text = "暂无数据"
        emptyView.visibility = View.GONE

        StatusBarUtil.setColor(this, resources.getColor(R.color.common_black))
        showImageView = ShowImageView(this)
        integralDialog = IntegralDialog(this)

        carInfoId = intent.getStringExtra("key_car_info_id")

        // Starts the load chain; showParkInfo answers and requests the car details.
        presenter.loadParkInfoPro(carInfoId)

        chooseRegionDialog = ChooseRegionDialog(this)

        setupChooseRegionDialog()


        mBtnSureFetch.setClickListener(this)
        mStvChatImage.setClickListener(this)

        // The two radio groups act as one set of choices. Checking a button in one clears the
        // other, and clearCheck reports -1 to that group's listener, which matches no branch, so
        // the values set here stand.
        mRgRbOne.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mRbOne -> {
                    if (mRbOne.isChecked) {
                        mRgRbTwo.clearCheck()
                        integralAmount = 100
                        needPayMoney = formatMoney(
                            (searchMoneyResp.money * searchMoneyResp.discount / 10.0 - 100 / searchMoneyResp.integralRate).coerceAtLeast(0.0)
                        ).toDouble()
                        mTvNeedPay.text = "${DataTypeConvertUtils.roundToTwoDecimals(needPayMoney)}元"
                    }
                }

                R.id.mRbThree -> {
                    if (mRbThree.isChecked) {
                        mRgRbTwo.clearCheck()
                        // Same formula with 300 points; at integralRate 50 that takes off 6 from
                        // 16, leaving 10.00.
                        integralAmount = 300

                        needPayMoney = formatMoney(
                                (searchMoneyResp.money * searchMoneyResp.discount / 10.0 - 300 / searchMoneyResp.integralRate).coerceAtLeast(0.0)
                        ).toDouble()
                        mTvNeedPay.text = "${DataTypeConvertUtils.roundToTwoDecimals(needPayMoney)}元"
                    }
                }
            }
        }

        mRgRbTwo.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mRbFive -> {
                    if (mRbFive.isChecked) {
                        mRgRbOne.clearCheck()
                        // With 500 points at integralRate 50, 10 comes off 16, leaving 6.00; a
                        // larger reduction would stop at 0.00.
                        integralAmount = 500
                        needPayMoney = formatMoney(
                                (searchMoneyResp.money * searchMoneyResp.discount / 10.0 - 500 / searchMoneyResp.integralRate).coerceAtLeast(0.0)
                        ).toDouble()
                        mTvNeedPay.text = "${DataTypeConvertUtils.roundToTwoDecimals(needPayMoney)}元"
                    }
                }

                R.id.mRbNoScore -> {
                    if (mRbNoScore.isChecked) {
                        mRgRbOne.clearCheck()
                        integralAmount = 0

                        // Unlike the other tiers, the no-points button can be checked before any
                        // charge has loaded, so the sum is skipped until showSearchMoney has set
                        // searchMoneyResp.
                        if (this@FetchCarInfoActivity::searchMoneyResp.isInitialized) {
                            needPayMoney = formatMoney(
                                    searchMoneyResp.money * searchMoneyResp.discount / 10.0
                            ).toDouble()
                            // A zero amount is shown as a whole number and any other amount with
                            // two decimals, the same rule showSearchMoney uses.
                            if (needPayMoney == 0.00) {
                                mTvNeedPay.text = "${DataTypeConvertUtils.roundToInteger(needPayMoney)}元"
                            } else {
                                mTvNeedPay.text = "${DataTypeConvertUtils.roundToTwoDecimals(needPayMoney)}元"
                            }
                        }
                    }
                }
            }
        }


        // Only records the choice; it is sent with the next surePay call.
        mRgPayType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mRbBalance -> {
                    payType = 3
                }

                R.id.mRbAlipay -> {
                    payType = 1
                }

                R.id.mRbWeChat -> {
                    payType = 2
                }
            }
        }

        showImageView.setImageCallback(object : ShowImageCallback {
            override fun getImageUrl(): String {
                // A missing path gives the viewer an empty string rather than null.
                return queryCarByIdResp.path ?: ""
            }
        })

        mIvPointTip.setClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnSureFetch -> {
                // The server's reply arrives in showRegion, which either goes ahead at once or
                // asks the user for a region.
                presenter.loadChooseRegion(carInfoId, "1")
            }
            R.id.mStvChatImage -> {
                showImageView.show()
            }

            R.id.mIvPointTip -> {
                integralDialog.show()
            }
        }
    }

    /**
     * 1 means the charge is computed and paid before fetching; 2 means fetching without payment.
     * Set from the park settings in showParkInfo.
     */
    private var billingMode = 1

    @SuppressLint("SetTextI18n")
    override fun showCarById(queryCarByIdResp: QueryCarByIdResp) {
        this.queryCarByIdResp = queryCarByIdResp

        // Mode 1 keeps the confirm button hidden until showSearchMoney reports a payable charge.
        if (billingMode == 1) {
            presenter.loadParkingMoney(queryCarByIdResp.carInfoId)
        }
        // Mode 2 has no charge to wait for, so the confirm controls appear at once.
        if (billingMode == 2) {
            mTvFetchTime.visibility = View.VISIBLE
            ll_fu.visibility = View.VISIBLE
            mBtnSureFetch.visibility = View.VISIBLE
        }

        mTvParkName.text = queryCarByIdResp.licenseOrCode
        mTvParkLocation.text = queryCarByIdResp.parkName
        mTvParkTime.text = "停车时间：${formatTime(queryCarByIdResp.stayTime)}"
        mTvFetchTime.text = "取车时间：${formatTime(queryCarByIdResp.leaveTime)}"
        mTvStayTimeLong.text =
            "停车时长：${queryCarByIdResp.stayHour}小时${queryCarByIdResp.stayMinute}分钟"
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Long): String {
        // Times are epoch milliseconds, formatted in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

        return sdf.format(java.util.Date(time))
    }

    fun formatMoney(value: Double): String {
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        return df.format(value)
    }

    @SuppressLint("SetTextI18n")
    override fun showSearchMoney(searchMoneyResp: SearchMoneyResp) {
        this.searchMoneyResp = searchMoneyResp

        if (searchMoneyResp.status == 1) {
            ll_fu.visibility = View.VISIBLE
            mBtnSureFetch.visibility = View.VISIBLE

            presenter.view.hideLoading()

            // discount is in tenths, so money 20 with discount 8 gives 16.00 before any points are
            // used.
            needPayMoney = formatMoney(searchMoneyResp.money * searchMoneyResp.discount / 10.0).toDouble()

            if (searchMoneyResp.vipType != 0) {
                mTvCardDiscount.visibility = View.VISIBLE
                // Shows the card name from vipTypeNames followed by the discount rounded to a
                // whole number.
                mTvCardDiscount.text =
                        "${vipTypeNames[searchMoneyResp.vipType]}${DataTypeConvertUtils.roundToInteger(searchMoneyResp.discount)}折"
            }
            if (searchMoneyResp.money == 0.0) {
                mTvStopCarMoney.text = "${DataTypeConvertUtils.roundToInteger(searchMoneyResp.money)}元"
            } else {
                mTvStopCarMoney.text = "${DataTypeConvertUtils.roundToTwoDecimals(searchMoneyResp.money)}元"
            }
            if (needPayMoney == 0.0) {
                mTvNeedPay.text = "${DataTypeConvertUtils.roundToInteger(needPayMoney)}元"
            } else {
                mTvNeedPay.text = "${DataTypeConvertUtils.roundToTwoDecimals(needPayMoney)}元"
            }
            if (searchMoneyResp.totalBilling == 0.0) {
                mTvStayMoney.text = "${DataTypeConvertUtils.roundToInteger(searchMoneyResp.totalBilling)}元(${searchMoneyResp.fetchTimes}次)"
            } else {
                mTvStayMoney.text = "${DataTypeConvertUtils.roundToTwoDecimals(searchMoneyResp.totalBilling)}元(${searchMoneyResp.fetchTimes}次)"
            }
            // A tier is enabled only when the points balance covers it; a balance of 250 enables
            // 100 but not 300 or 500.
            mRbOne.isEnabled = searchMoneyResp.integral >= 100
            mRbThree.isEnabled = searchMoneyResp.integral >= 300
            mRbFive.isEnabled = searchMoneyResp.integral >= 500
            // Must run before the auto-pay check below. Checking a radio (the default, or the
            // user's choice when fetching) fires the group listeners, which set integralAmount and
            // needPayMoney to the values surePay then sends.
            checkIntegralRadio(if (autoPayFlag == 1) integralAmount else searchMoneyResp.integral)

            if (autoPayFlag == 1) {
                presenter.surePay(carInfoId, payType, needPayMoney, integralAmount, "", parkId)
            }
        } else if (searchMoneyResp.status == 2) {
            // Status 2 means the charge is not ready yet; after a one-second delay the charge is
            // asked for again.
            mLoadingDialog.showWithAnimation()
            pollCount++
            pollSubscription = Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Long?) {
                        // Trace: the first status 2 makes pollCount 1 and reloads; the tenth makes
                        // it 10, so polling stops, the loading dialog closes and the empty view
                        // shows. That allows nine reloads.
                        if (pollCount < 10) {
                            presenter.loadParkingMoney(carInfoId)
                            if (!pollSubscription!!.isUnsubscribed) {
                                pollSubscription!!.unsubscribe()
                            }
                        } else {
                            mLoadingDialog.dismissWithAnimation()
                            emptyView.visibility = View.VISIBLE
                        }
                    }
                })
        }

    }

    override fun showSurePay(surePayResp: SurePayResp) {
        when (surePayResp.status) {
            1 -> {
                // Kept for the success tip, which opens FetchCarActivity with this type.
                carType = surePayResp.carType

                when (surePayResp.payType) {
                    3 -> {
                        // Balance payment is complete on the server's reply, so the result shows
                        // at once.
                        showPayResultTip(true, "支付成功", "支付失败")
                    }

                    2 -> {
                        // The stored order number and the request fields come from the server; the
                        // WeChat SDK starts the payment, and its result returns later as a
                        // WxPayResultEvent.
                        outTradeNo = surePayResp.outTradeNo!!
                        val payReq = PayReq().apply {
                            appId = surePayResp.appid
                            partnerId = surePayResp.partnerid
                            prepayId = surePayResp.prepayid
                            packageValue = surePayResp.packages
                            nonceStr = surePayResp.noncestr
                            timeStamp = surePayResp.timestamp
                            sign = surePayResp.sign
                        }
                        BaseApplication.getMsgApi().sendReq(payReq)
                    }

                    // payV2 blocks until the Alipay flow ends, so it runs off the main thread and
                    // the tip is shown back on the UI thread.
                    1 -> doAsync {
                        val result = PayTask(this@FetchCarInfoActivity).payV2(surePayResp.rechargeSign, true)
                        uiThread {
                            val success =
                                    result["resultStatus"]?.startsWith("9000") == true
                            showPayResultTip(success, "支付成功", "支付失败")
                        }
                    }
                }
            }

            3 -> {
                // Status 3 means a password is required; once entered, the same payment is sent
                // again with it and the dialog closes.
                val payPwdDialog = PayPwdDialog(this)
                payPwdDialog.setCallBack(object : PayPwdCallBack {
                    override fun onComplete(value: String) {
                        this@FetchCarInfoActivity.payPwd = value
                        presenter.surePay(
                            carInfoId,
                            payType,
                            needPayMoney,
                            integralAmount,
                            payPwd,
                            parkId
                        )
                        payPwdDialog.dismiss()
                    }
                })
                payPwdDialog.showIfNotShowing()
            }

            4 -> {
                ToastUitls.showErrorToast(this, "余额没有设置支付密码，请设置余额的支付密码")
                // Status 4 means no balance password is set yet; the user is routed to the
                // password setup screen.
                ARouter.getInstance().build("/payPwd/pwd")
                    .navigation()
            }

            else -> {
                ToastUitls.showWarningToast(this, "抱歉出现异常情况，请稍后重试")
            }
        }
    }

    private fun showPayResultTip(success: Boolean, successText: String, failText: String) {
        // On success the tip hides itself when dismissed and then opens FetchCarActivity with
        // carType; on failure it only hides, leaving the user on this screen.
        TipAlertView(this).apply {
            getTipDialog().setCallback(object : TipCallback {
                override fun getText(): String {
                    return if (success) successText else failText
                }

                override fun getTextColor(): Int {
                    return if (success) this@FetchCarInfoActivity.resources.getColor(R.color.common_black) else this@FetchCarInfoActivity.resources.getColor(
                        R.color.common_red
                    )
                }
            })

            showThenDismiss(object : TipAlertView.OnDismiss {
                override fun onDismiss() {
                    this@apply.hide()

                    if (success) {
                        startFetchCar(carInfoId, carType!!)
                    }
                }
            })

            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the WeChat result subscription and any pending poll timer, so neither fires on a
        // destroyed activity.
        Bus.unregister(this)
        if (pollSubscription != null) {
            if (!pollSubscription!!.isUnsubscribed) {
                pollSubscription!!.unsubscribe()
            }
        }
    }

    private fun checkIntegralRadio(integral: Int) {
        // Both groups are cleared first, so the check below always fires a listener and recomputes
        // needPayMoney even when the same tier is picked again.
        mRgRbOne.clearCheck()
        mRgRbTwo.clearCheck()

        // Picks the largest points tier not above the balance. For example, 350 / 100 = 3 selects
        // 300, 120 selects 100 and 500 or more select 500. Balances 0–99 select no points.
        when (minOf(integral / 100, 5)) {
            0 -> mRbNoScore.isChecked = true

            1, 2 -> mRbOne.isChecked = true

            3, 4 -> mRbThree.isChecked = true

            5 -> mRbFive.isChecked = true
        }
    }

    private var parkId: String? = null


    override fun showParkInfo(parkInfo: BaseRespTwo<QueryParInfoProResp>) {

        // isUseBilling values other than 1 or 2 leave billingMode unchanged; it starts at 1.
        if (parkInfo.result.isUseBilling == 1) {
            billingMode = 1
        } else if (parkInfo.result.isUseBilling == 2) {
            billingMode = 2
            mHeaderBar.setTitleText("确认取车")
            ll_integral.visibility = View.GONE
            ll_payMoney.visibility = View.GONE
            mLLCarInfo.visibility = View.GONE
            tvStayMoney.visibility = View.GONE
            mTvStayMoney.visibility = View.GONE
            ll_selectionStyle.visibility = View.GONE
        }

        // Every settings reply goes on to load the car details.
        presenter.loadCarInfo(carInfoId)
    }

    override fun showNoPayCars(fetchCarNoPayResp: BaseRespTwo<FetchCarNoPayResp>) {

        // Mode 2 fetches without payment, so the server's car type is used directly.
        startFetchCar(carInfoId, fetchCarNoPayResp.result.carType)
    }

    private fun startFetchCar(carInfoId: String, carType: Int) {
        // Closes the region dialog, which may still be on screen after a region was picked.
        chooseRegionDialog.dismiss()
        chooseRegionDialog.cancel()
        startActivity<FetchCarActivity>(
            "key_car_info_id" to carInfoId,
            "key_car_info_type" to carType
        )
    }

    override fun showRegion(resp: ChooseRegionResp?) {
        resp?.also {
            // Type 1 needs no region choice; the flow goes on with whatever parkId is already
            // held, null until a region has been picked.
            if (it.type == 1) {
                if (billingMode == 1) {
                    autoPayFlag = 1
                    // Setting autoPayFlag first makes the reloaded charge trigger surePay inside
                    // showSearchMoney.
                    presenter.loadCarInfo(carInfoId)
                } else if (billingMode == 2) {
                    presenter.loadNoPayInfo(carInfoId, parkId)
                }
            } else {
                // A null or empty group list shows nothing and stops the flow here.
                it.passagewayGroupModels?.let { passagewayGroupModels ->
                    if (passagewayGroupModels.isEmpty()) {
                        return
                    }
                    if (passagewayGroupModels.size > 0) {
                        chooseRegionDialog.setChooseRegionDialogData(it)
                        chooseRegionDialog.show()
                    }
                }
            }
        }
    }

    private fun setupChooseRegionDialog() {
        chooseRegionDialog.setDialogCallBack(object :
            ChooseRegionDialog.OnChooseRegionDialogCallBack {
            override fun onChooseRegionCallBack(inParkId: String) {
                // The chosen region's id goes with both surePay and loadNoPayInfo.
                parkId = inParkId

                if (billingMode == 1) {
                    autoPayFlag = 1
                    presenter.loadCarInfo(carInfoId)
                } else if (billingMode == 2) {
                    presenter.loadNoPayInfo(carInfoId, parkId)
                }
            }
        })

        chooseRegionDialog.setOnBtnClickListenerCallBack(object :
            ChooseRegionDialog.OnBtnClickListenerCallBack {
            override fun onBtnClick() {
                // This button goes on without a region, so any earlier choice is dropped before
                // continuing.
                parkId = null
                if (billingMode == 1) {
                    autoPayFlag = 1
                    presenter.loadCarInfo(carInfoId)
                } else if (billingMode == 2) {
                    presenter.loadNoPayInfo(carInfoId, parkId)
                }
            }
        })
    }
}

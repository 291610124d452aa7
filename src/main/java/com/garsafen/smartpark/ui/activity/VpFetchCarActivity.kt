/*
 * Shows the receipt after a virtual-parking payment. onCreate reads the order, paid amount, plate
 * number and payment way from the launching Intent, then fills the labels once. readIntentExtras
 * must run before initView, because initView reads the lateinit cashOrder. Both the confirm button
 * and the back key call AppManager.finishActivitiesUntilName("MainActivity").
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.baselibrary.utils.DateUtils
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import kotlinx.android.synthetic.main.activity_vp_fetch_car.*

/**
 * Describe:虚拟停车支付完成
 */
class VpFetchCarActivity : BaseActivity() {

    private var sureMoney = 0.0 //确认、支付金额
    private var carNumber = "" //车牌号
    // Only 1, 2 and 3 have a label in initView. The default 0, or any other value, leaves
    // mTvPayType as the layout set it.
    private var payWay = 0 //支付方式 1支付宝 2微信 3余额
    private lateinit var cashOrder: VpCashByOrderResp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_fetch_car)
        readIntentExtras()
        initView()
    }

    //读取传值
    private fun readIntentExtras() {
        cashOrder = intent.getParcelableExtra("vpCashByOrderResp")
        sureMoney = intent.getDoubleExtra("sureMoney", 0.00)
        carNumber = intent.getStringExtra("carNumber")
        payWay = intent.getIntExtra("way", 0)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mTvStopName.text = "    ${cashOrder.location}"
        mTvPayMoney.text = "支付金额：    $sureMoney" + "元"
        mTvCarName.text = "    $carNumber"
        // qucheTime is converted to Long and formatted with DateUtils' default pattern.
        mTvTradTime.text = "交易时间：    ${DateUtils.formatTime(cashOrder.qucheTime.toLong(), DateUtils.defaultPattern())}"
        when (payWay) {
            1 -> mTvPayType.text = "支付方式：    支付宝支付"
            2 -> mTvPayType.text = "支付方式：    微信支付"
            3 -> mTvPayType.text = "支付方式：    余额支付"
        }
        mBtnSure.setOnClickListener { AppManager.instance.finishActivitiesUntilName("MainActivity") }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed() finishes this screen first, then the same AppManager call as the
        // confirm button runs.
        AppManager.instance.finishActivitiesUntilName("MainActivity")
    }
}

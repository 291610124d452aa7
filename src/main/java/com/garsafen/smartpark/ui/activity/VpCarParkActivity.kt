/*
 * Shows one parked car's details from the launching intent: the park address, the entry time, the
 * stay in hours and minutes and the plate number. The fetch button then opens
 * VpCashByOrderCarActivity for that car. readIntentExtras must run before initViews because it
 * fills the lateinit fields that initViews reads.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.baselibrary.utils.DateUtils
import com.garsafen.smartpark.R
import kotlinx.android.synthetic.main.activity_vp_car_park.*
import org.jetbrains.anko.startActivity

class VpCarParkActivity : BaseActivity() {

    private lateinit var carId: String
    private var stayTime: Long = 0L
    private var stayHour: Long = 0L
    private var stayMinute: Long = 0L
    private lateinit var plateNo: String
    private lateinit var parkAddress: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_car_park)
        readIntentExtras()
        initViews()
    }

    private fun readIntentExtras() {
        carId = intent.getStringExtra("carId")
        parkAddress = intent.getStringExtra("parkAddress")
        // Missing numeric extras fall back to 0, so the screen still renders.
        stayTime = intent.getLongExtra("stayTime", 0L)
        stayHour = intent.getLongExtra("stayHour", 0L)
        stayMinute = intent.getLongExtra("stayMinute", 0L)
        plateNo = intent.getStringExtra("plateNo")
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        tvCarBrand.text = parkAddress
        // stayTime is formatted as a date and time with the default pattern.
        mTvStayTime.text = DateUtils.formatTime(stayTime, DateUtils.defaultPattern())
        // Hours and minutes come from the caller as separate extras and are not derived from
        // stayTime; for example, 2 and 15 display as "2小时15分钟".
        mTvTotalStopTime.text = "$stayHour" + "小时" + "$stayMinute" + "分钟"
        mTvCarNumber.text = plateNo
        mBtnFetchCar.setOnClickListener {
            // Sends carId under key_car_info_id, bindCar fixed at 1, and the park address on to
            // the payment screen.
            startActivity<VpCashByOrderCarActivity>(
                    "key_car_info_id" to carId,
                    "bindCar" to 1,
                    "parkAddress" to parkAddress
            )
        }
    }
}

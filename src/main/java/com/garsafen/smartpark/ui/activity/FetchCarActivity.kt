/*
 * Shows the progress of a car-retrieval request for one car id passed in the intent. On creation
 * it stops the queue service and asks the presenter for the car's queue state. For charge types
 * other than 2, it repeats that request every 10000 ms through the RollPoller singleton, whose
 * callback this activity installs. Each result reaches showSomeResult: while the response still
 * means queuing, it shows the queue position. Otherwise it stops polling, drops the car id from
 * stored preferences and shows the pickup details. Bus events set fetchType, which picks the
 * screen the poller's stop callback returns to.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.poller.RollPoller
import com.garsafen.baselibrary.service.QueueFetchCarService
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.SomeResp
import com.garsafen.smartpark.event.FetchCarEvent
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.SomePresenter
import com.garsafen.smartpark.presenter.view.SomeView
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_fetch_car.*

/**
 * 取车页面
 */
@Route(path = "/fetchCar/num")
class FetchCarActivity : BaseMvpActivity<SomePresenter>(), View.OnClickListener, SomeView {
    private var carInfoId = ""//车辆id
    private var carInfoType = 1//车辆收费类型
    // Read only in the poller's onStop, where 1 returns to FetchParkCarActivity and 0 to
    // MainActivity; any other value leaves the activity stack as it is.
    private var fetchType = 0//一键取车状态
    // Passed to every loadCarInfo call; it starts true and becomes false once a queue position has
    // been shown, so later polls send false.
    private var waiting = true

    // initViews calls the presenter, so this injection and the view binding must have run before
    // it.
    override fun initView() {
        DaggerParkingComponent.builder()
            .parkingModule(ParkingModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_car)
        // initViews runs first, so the first load is requested before the FetchCarEvent
        // subscription exists.
        initViews()
        initComponent()
    }

    /**
     * 获取取车状态
     */
    private fun initComponent() {
        Bus.observe<FetchCarEvent>()
            .subscribe {
                fetchType = it.fetchType
            }
            .registerInBus(this)
    }

    private fun initViews() {
        carInfoId = intent.getStringExtra("key_car_info_id")
        carInfoType = intent.getIntExtra("key_car_info_type", 1)

        stopService(Intent(this, QueueFetchCarService::class.java))

        presenter.loadCarInfo(carInfoId, 1, waiting)

        mHeaderBar.leftView.onClick {
            AppManager.instance.finishActivity(FetchCarInfoActivity())
            AppManager.instance.finishActivity(CarListActivity())
            finish()
        }

        mBtnSure.setClickListener(this)

        // Type 2 shows the long-term car tips and starts no polling; any other type polls every
        // 10000 ms.
        if (carInfoType == 2) {
            mTvFetchSome.text = getText(R.string.park_long_car_tip_title)
            tv_tip_info.text = getText(R.string.park_long_car_tip_info)
        } else {
            RollPoller.getInstance().startPolling(10000)
        }

        // Each tick reloads with the current waiting flag; onStop ends polling, hides loading,
        // shows a warning and then navigates by fetchType.
        RollPoller.getInstance().setCallback(object : RollPoller.RequestNetCallBack {
            override fun onRequest() {
                presenter.loadCarInfo(carInfoId, 1, waiting)
            }

            override fun onStop() {
                RollPoller.getInstance().stopPolling()
                presenter.view.hideLoading()
                Toasty.warning(
                    this@FetchCarActivity,
                    "",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                when (fetchType) {
                    1 -> {
                        AppManager.instance.finishActivitiesAbove(FetchParkCarActivity())
                    }
                    0 -> {
                        AppManager.instance.finishActivitiesAbove(MainActivity())
                    }
                }
            }
        })
    }

    @SuppressLint("")
    override fun showSomeResult(someResp: SomeResp) {
        Log.e("TAG", "获取的排队信息 someResp:$someResp")
        //车辆状态为10时停止轮询
        if (someResp.carStatus != null && someResp.carStatus == 10) {
            mTvFetchSome.text = ""
            RollPoller.getInstance().stopPolling()
            presenter.view.hideLoading()
        }

        showBillingInfo(someResp)

        // Queuing means some is null or empty and the status is neither 5 nor 13. For example,
        // some=null, status=3, index=4 shows "4" and sets waiting to false, while status 5 takes
        // the pickup branch even with an empty some.
        if (someResp.some.isNullOrEmpty() && someResp.carStatus != 5&& someResp.carStatus != 13) {
            presenter.view.hideLoading()
            waiting = false
            mTvFetchSome.text = someResp.index.toString() + ""
            tv_tip_info.text = "当前取车人数较多，请稍等…"
            tv_tip_info.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        } else {//取到车
            RollPoller.getInstance().stopPolling()
            presenter.view.hideLoading()
            // Only a non-null, non-empty carInfoId is removed from the stored list.
            someResp.carInfoId?.run {
                if (this.isNotEmpty()) {
                    removeCarInfoId(this)
                }
            }

            if (!someResp.some.isNullOrEmpty()) {
                mTvFetchSome.text = "${someResp.some ?: ""}" + ""
            } else {
                mTvFetchSome.text = (someResp.some ?: "") + ""
            }
            if (someResp.isUseBilling == 2) {
                tv_tip_info.text = "取车成功，\n请您在取到车后15分钟内驶离停车场。"
            } else {
                tv_tip_info.text = getText(R.string.park_tip_info)
            }
            tv_tip_info.gravity = Gravity.LEFT
        }

        // These prefixed labels overwrite the unprefixed park and goods text that showBillingInfo
        // set for billing type 2.
        mTvStopName.text = resources.getString(R.string.fetch_car_info_parking) + "    " + someResp.parkName
        if (!someResp.payMoney.isNullOrBlank()) {
            // An amount that parses to 0.0 clears the label; a blank amount leaves the previous
            // text unchanged.
            mTvPayMoney.text = if (someResp.payMoney.toDouble() == 0.0) "" else someResp.payMoney + ""
        }


        mTvCarName.text = resources.getString(R.string.fetch_car_info_commodity) + "    " + someResp.good
        mTvTradTime.text = "" + someResp.payTime
        mTvPayType.text = "" + someResp.payType
        mTvTradId.text = "" + someResp.outTradeNo
    }

    // Code 10100 returns to MainActivity by finishing everything above it; other codes are
    // ignored.
    override fun showSomeCode(code: Int) {
        if (code == 10100) {
            AppManager.instance.finishActivitiesAbove(MainActivity())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnSure -> AppManager.instance.finishActivitiesAbove(MainActivity())
        }
    }

    private fun removeCarInfoId(carInfoId: String) {
        val idStr = AppPrefsUtils.getString("")
        // Entries are stored each followed by a comma, so removing "b" from "a,b," leaves "a,"; if
        // nothing remains, the key is removed rather than saved empty.
        val remainingIds = idStr.replace("$carInfoId,", "")
        if (remainingIds.isNotEmpty()) {
            AppPrefsUtils.saveString("", remainingIds)
        } else {
            AppPrefsUtils.removeString("")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppManager.instance.finishActivitiesAbove(MainActivity())
    }

    // Releases the bus subscription and stops the shared poller, so ticks no longer reload through
    // this activity's presenter.
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        RollPoller.getInstance().stopPolling()
    }

    @SuppressLint("")
    private fun showBillingInfo(someResp: SomeResp) {
        // Billing type 2 retitles the header, writes the park and goods names without prefixes and
        // hides the payment fields.
        if (someResp.isUseBilling == 2) {
            mHeaderBar.setTitleText("")
            mTvStopName.text = "" + someResp.parkName
            mTvCarName.text = "" + someResp.good
            mTvPayMoney.visibility = View.GONE
            mTvTradTime.visibility = View.INVISIBLE
            mTvPayType.visibility = View.INVISIBLE
            mTvTradId.visibility = View.INVISIBLE
        }
    }

}

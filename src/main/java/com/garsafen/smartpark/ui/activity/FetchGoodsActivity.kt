/*
 * Polls the presenter for the pickup result of the car whose id arrives in the intent extra
 * "key_car_info_id", then shows the assigned pickup point or a busy message. The RollPoller
 * callback drives each request through loadCarInfo, and the presenter answers in showSomeResult,
 * which stops polling once a final answer arrives. fetchType comes from FetchCarEvent on the bus
 * and is read only when the poller gives up, to pick which activity the stack unwinds to. Polling
 * and the bus subscription both end in onDestroy.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.poller.RollPoller
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.SomeResp
import com.garsafen.smartpark.event.FetchCarEvent
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.SomePresenter
import com.garsafen.smartpark.presenter.view.SomeView
import kotlinx.android.synthetic.main.activity_fetch_goods.*

/**
 * Des: 取物
 */
class FetchGoodsActivity : BaseMvpActivity<SomePresenter>(), SomeView {


    /**
     * 取车 取物 状态类型
     */
    private var fetchType = 0

    /**
     * 车辆唯一标识
     */
    private var carInfoId = ""

    /**
     * 是否正在等待状态
     */
    private var waiting = true


    override fun initView() {

        // Injection has to finish before the next line, because presenter is only set by inject;
        // after that the presenter delivers its results to showSomeResult and showSomeCode here.
        DaggerParkingComponent.builder()
                .activityComponent(activityComponent)
                .parkingModule(ParkingModule())
                .build()
                .inject(this)

        presenter.view = this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_goods)
        // initViews starts polling before initComponent subscribes, so fetchType stays at its
        // default 0 until a FetchCarEvent is received.
        initViews()
        initComponent()
    }

    private fun initComponent() {
        // The subscription is tied to this activity so that Bus.unregister in onDestroy removes
        // it; the most recent event wins.
        Bus.observe<FetchCarEvent>()
                .subscribe {
                    fetchType = it.fetchType
                }
                .registerInBus(this)
    }


    private fun initViews() {
        carInfoId = intent.getStringExtra("key_car_info_id")


        mHeaderBar.leftView.onClick {
            AppManager.instance.finishActivitiesAbove(MainActivity())
        }
        mBtnSure.onClick {
            AppManager.instance.finishActivitiesAbove(MainActivity())
        }

        // The poller is obtained through getInstance, so this interval and callback apply to the
        // same shared poller instance.
        RollPoller.getInstance().startPolling(2000)
        RollPoller.getInstance().setCallback(object : RollPoller.RequestNetCallBack {
            override fun onRequest() {
                // waiting is true only until the first result has been handled; every later poll
                // passes false.
                presenter.loadCarInfo(carInfoId, 2, waiting)
            }

            override fun onStop() {
                RollPoller.getInstance().stopPolling()
                presenter.view.hideLoading()
                ToastUitls.showErrorToast(this@FetchGoodsActivity, "请稍后重试或联系管理员")
                // fetchType 1 unwinds to FetchParkCarActivity and 0 to MainActivity; any other
                // value shows the toast but leaves the stack unchanged.
                if (fetchType == 1) {
                    AppManager.instance.finishActivitiesAbove(FetchParkCarActivity())
                } else if (fetchType == 0) {
                    AppManager.instance.finishActivitiesAbove(MainActivity())
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun showSomeResult(someResp: SomeResp) {
        Log.e("TAG", "取物返回数据： $someResp")
        presenter.view.hideLoading()
        waiting = false

        // "0" means the pickup port is busy, and any other non-empty value is the point's name,
        // e.g. "B2" is shown as "B2取物点"; an empty value leaves polling running.
        if (someResp.some == "0") {
            RollPoller.getInstance().stopPolling()
            mTvFetchSome.text = "取物口繁忙，请稍后重试"
            mBtnSure.visibility = View.VISIBLE
        }

        if (someResp.some != "" && someResp.some != "0") {
            RollPoller.getInstance().stopPolling()
            mTvFetchSome.text = someResp.some + "取物点"

            tv_inform.text = "泊车机器人将在10分钟内将车送至指定取物点，请您在取到车后15分钟内取走物品。 "
            mBtnSure.visibility = View.VISIBLE
        }
    }


    override fun showSomeCode(code: Int) {
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Back navigation, like both buttons, unwinds the stack to MainActivity.
        AppManager.instance.finishActivitiesAbove(MainActivity())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stopping here keeps the shared poller from calling into the presenter of a destroyed
        // activity.
        RollPoller.getInstance().stopPolling()
        Bus.unregister(this)
    }
}

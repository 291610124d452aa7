/*
 * Screen where the user enters a plate, or picks one of their frequent cars, and searches either
 * for a car to fetch or for a car to take items from, then opens a follow-up screen based on the
 * result. Dagger injects the presenter in initView, and the view is attached to it there. onCreate
 * builds the input widgets, and onStart asks the presenter for the frequent cars. The presenter
 * answers through the show methods. The input widgets all write carNumInput, which the search
 * button reads together with fetchType from the launching intent.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.eightbitlab.rxbus.Bus
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.baselibrary.utils.KeyboardUtils
import com.garsafen.baselibrary.widgets.DefaultTextWatcher
import com.garsafen.baselibrary.widgets.WordCodeView
import com.garsafen.customdialog.explainview.ExplainDialog
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.OffenCarListResp
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.event.FetchCarEvent
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.FetchParkCarPresenter
import com.garsafen.smartpark.presenter.view.FetchParkCarView
import com.garsafen.smartpark.ui.adapter.MyExpandAdapter
import com.garsafen.smartpark.util.SpaceItemDecoration

import es.dmoral.toasty.Toasty

import kotlinx.android.synthetic.main.activity_fetch_park_car.*

import org.jetbrains.anko.startActivity

/**
 * @ describe 取车/取物 的页面
 *
 */
class FetchParkCarActivity : BaseMvpActivity<FetchParkCarPresenter>(), FetchParkCarView {

    /**
     * Created in initViews and shown when the header's right view is tapped.
     */
    private lateinit var mExplainDialog: ExplainDialog

    /**
     * Read from the intent extra "fetch_car_type" with a default of -1, so a missing extra falls
     * into the goods branch everywhere fetchType is checked.
     */
    private var fetchType = 0//1表示取车，其他表示取物
    //记录输入的车牌号
    private var carNumInput = ""

    override fun initView() {
        // Builds the parking component on top of the activity component, with a fresh
        // ParkingModule.
        DaggerParkingComponent.builder()
            .activityComponent(activityComponent)
            .parkingModule(ParkingModule())
            .build()
            .inject(this)
        // presenter is only set by inject(this), so the view must be attached after the component
        // is built.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_park_car)
        initViews()
    }

    /**
     * Runs on each return to the screen, so the frequent-car list is refreshed after a follow-up
     * screen closes.
     */
    override fun onStart() {
        super.onStart()
        loadOffenCars()
    }

    private fun initViews() {
        mExplainDialog = ExplainDialog(this)

        // Posts FetchCarEvent with the value 1 on the RxBus each time the views are built.
        Bus.send(FetchCarEvent(1))

        //取车类别选择
        mCarTypeRadioGroup.setOnCheckedChangeListener { _, checkId ->
            carNumInput = ""
            // The first two options switch back to the segmented plate view with 7 or 8 cells. The
            // third hides that view and its two keyboards and uses the free-text field instead.
            when (checkId) {
                R.id.mCarRadioBtn1 -> resetInputViews(7)//小型车
                R.id.mCarRadioBtn2 -> resetInputViews(8)//大型车
                R.id.mCarRadioBtn3 -> {//其他车牌号
                    if (mWordCarCodeView.visibility == View.VISIBLE) {
                        mWordCarCodeView.visibility = View.GONE
                    }
                    if (mEdCarNum.visibility == View.GONE) {
                        mEdCarNum.visibility = View.VISIBLE
                    }
                    if (mPlaceBoard.visibility == View.VISIBLE) {
                        mPlaceBoard.visibility = View.GONE
                    }
                    if (mCarNumBoard.visibility == View.VISIBLE) {
                        mCarNumBoard.visibility = View.GONE
                    }
                    mBtnSearch.isEnabled = false
                    KeyboardUtils.showKeyboard(mEdCarNum)
                    // In free-text mode the button's enabled state follows mEdCarNum through
                    // isSearchEnable, so any non-empty text allows a search.
                    mBtnSearch.bindEnabled(mEdCarNum) {
                        isSearchEnable()
                    }
                    mEdCarNum.addTextChangedListener(object : DefaultTextWatcher() {
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            carNumInput = s.toString()
                        }
                    })
                }
            }
        }
        //切换车牌号位数
        mSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            carNumInput = ""
            // Clearing carNumInput first means a plate completed at the old length cannot be
            // searched after the length changes.
            if (isChecked) {
                mWordCarCodeView.setEtInputNum(8)
            } else {
                mWordCarCodeView.setEtInputNum(7)
            }
        }
        //车牌号键盘输入
        mWordCarCodeView.bindKeyBoards(mPlaceBoard, mCarNumBoard)
        // A completed plate stores the code and enables search. Any later edit disables search
        // again until the code is complete.
        mWordCarCodeView.setOnCodeFinishListener(object : WordCodeView.OnCodeFinishListener {
            override fun onCodeComplete(code: String?) {
                carNumInput = code!!
                mBtnSearch.isEnabled = true
            }

            override fun onCodeChanged() {
                mBtnSearch.isEnabled = false
            }

        })
        fetchType = intent.getIntExtra("fetch_car_type", -1)

        // Only fetchType 1 gets the car title. Every other value, including the -1 default, is
        // treated as fetching items.
        mHeaderBar.setTitleText(if (fetchType == 1) "取车" else "取物")

        //用户常停车辆
        myExpandAdapter = MyExpandAdapter(this)
        // Frequent cars are laid out three per row with 12dp spacing. The footer is added once
        // here and then managed by showOffenCars.
        mRvCarNum.layoutManager = GridLayoutManager(BaseApplication.appContext, 3)
        mRvCarNum.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this, 12f)))
        mRvCarNum.adapter = myExpandAdapter
        addFooterView()

        //用户常停车辆点击事件
        myExpandAdapter.setOnOptClickListener(object : MyExpandAdapter.OnOptClickListener {
            // The plate length picks the switch state: 7 unchecks it and 8 checks it, and any
            // other length leaves it as it is. Toggling the switch runs its listener, which clears
            // carNumInput. That is why the plate is filled and carNumInput is set only after the
            // switch.
            override fun onItemSelected(carNum: String?) {
                when {
                    carNum != null && carNum.length == 7 -> //传统车牌号小型车
                        mSwitchButton.isChecked = false
                    carNum != null && carNum.length == 8 -> //新能源传统车牌号大型车
                        mSwitchButton.isChecked = true
                }
                mWordCarCodeView.setCarNum(carNum)
                carNumInput = carNum!!
                mBtnSearch.isEnabled = true
            }

            override fun onPopupClick(item: OffenCarListResp , position : Int ) {
                // Deletes the frequent car by the item's id. The position is not used.
                presenter.deleteCar(item.id)
            }

        })

        //点击显示说明弹框
        mHeaderBar.rightView.onClick {
            mExplainDialog.show()
        }

        mBtnSearch.onClick{
            // An empty input only shows a warning. Otherwise fetchType 1 looks up a car by plate
            // or code, and any other value searches for goods cars.
            if (carNumInput.isNotEmpty()) {
                if (fetchType == 1) {
                    presenter.queryCarByLicenseOrCode(carNumInput)
                }else{
                    presenter.searchParkCars(carNumInput)
                }
            }else{
                Toasty.warning(this@FetchParkCarActivity, "搜索的内容不能为空",Toast.LENGTH_SHORT,true).show()
            }

        }
    }

    private fun loadOffenCars() {
        // The user id comes from shared preferences under "key_sp_user_id".
        presenter.loadOffenCars(AppPrefsUtils.getString("key_sp_user_id"))
    }

    private lateinit var myExpandAdapter: MyExpandAdapter

    /**
     * Inflated against mRvCarNum for its layout params, with attachToRoot false, because the
     * adapter places the footer itself.
     */
    private fun addFooterView() {
        val footerView = LayoutInflater.from(this).inflate(R.layout.layout_car_num_footer, mRvCarNum, false)
        myExpandAdapter.setFooterView(footerView)
    }

    /**
     * With several results the whole list goes to CashByOrderActivity. With a single result, type
     * 2 opens VpCashByOrderCarActivity with bindCar 2. Otherwise status 2 opens FetchCarActivity
     * and status 1 opens CashByOrderCarActivity. Any other status opens nothing.
     */
    override fun showParkCars(list: List<QueryCarResp>?) {
        if (list.isNullOrEmpty()) {
            Toasty.warning(this@FetchParkCarActivity, "抱歉，没有搜索到你要的结果",Toast.LENGTH_SHORT,true).show()
        } else {
            if (list.size > 1) {
                startActivity<CashByOrderActivity>(
                    "key_fetch_info" to list
                )
            } else {
                if (list[0].type == 2) {
                    startActivity<VpCashByOrderCarActivity>(
                        "key_car_info_id" to list[0].carInfoId,
                        "bindCar" to 2,
                        "carNumber" to list[0].licenseOrCode
                    )
                } else {
                    when (list[0].status) {
                        2 -> {
                            startActivity<FetchCarActivity>(
                                "key_car_info_id" to list[0].carInfoId
                            )
                        }
                        1 -> {
                            startActivity<CashByOrderCarActivity>(
                                "key_car_info_id" to list[0].carInfoId
                            )
                        }
                    }

                }

            }
        }
    }

    /**
     * Several results, or a single result with status 1, open GoodsByOrderActivity with the list.
     * Status 2 opens FetchGoodsActivity with the car id. Any other single status opens nothing.
     */
    override fun showQuWuCars(list: List<QuWuCarInfoResp>?) {
        if (list == null || list.isEmpty()) {
            Toasty.warning(this@FetchParkCarActivity, "抱歉，没有搜索到你要的结果",Toast.LENGTH_SHORT,true).show()
        } else {
            if (list.size > 1) {//看到多个车政
                startActivity<GoodsByOrderActivity>(
                    "key_fetch_info" to list
                )
            } else {
                when (list[0].status) {
                    2 -> {
                        startActivity<FetchGoodsActivity>(
                            "key_car_info_id" to list[0].carInfoId
                        )
                    }
                    1 -> {
                        //待入库状态显示订单列表
                        startActivity<GoodsByOrderActivity>(
                            "key_fetch_info" to list
                        )
                    }
                }

            }
        }
    }

    /**
     * The footer appears only while there are fewer than five cars. For example, with 5 cars the
     * footer is removed and the list redrawn, and after a delete drops the count to 4 it is added
     * back. A null list would throw at the size check.
     */
    override fun showOffenCars(list: List<OffenCarListResp>?) {
        myExpandAdapter.setItems(list)
        if (list!!.size >= 5) {
            myExpandAdapter.setFooterView(null)
            myExpandAdapter.notifyDataSetChanged()
        } else {
            if (myExpandAdapter.getFooterView() == null) {
                addFooterView()
            }
        }
    }

    /**
     * After a success message the frequent-car list is reloaded, so a deleted car disappears.
     */
    override fun showParkCarMessage(data: String) {
        Toasty.success(this, data, Toast.LENGTH_SHORT, true).show()
        presenter.loadOffenCars(AppPrefsUtils.getString("key_sp_user_id"))
    }

    /**
     * Clears the free-text field and hides its soft keyboard. It also disables search until the
     * new code is complete and shows only the segmented plate view, with both custom keyboards
     * hidden until it opens them.
     */
    private fun resetInputViews(inputLen: Int) {
        mWordCarCodeView.setEtInputNum(inputLen)
        KeyboardUtils.hideKeyboard(mEdCarNum)
        mBtnSearch.isEnabled = false
        mEdCarNum.setText("")
        if (mWordCarCodeView.visibility == View.GONE) {
            mWordCarCodeView.visibility = View.VISIBLE
        }
        if (mEdCarNum.visibility == View.VISIBLE) {
            mEdCarNum.visibility = View.GONE
        }
        if (mPlaceBoard.visibility == View.VISIBLE) {
            mPlaceBoard.visibility = View.GONE
        }
        if (mCarNumBoard.visibility == View.VISIBLE) {
            mCarNumBoard.visibility = View.GONE
        }
    }

    //输入框有内容时才可搜索
    private fun isSearchEnable(): Boolean {
        // This is the same check that bindEnabled uses in free-text mode.
        return !mEdCarNum.text.isNullOrEmpty()
    }


}

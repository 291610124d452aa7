/*
 * Runs the home map screen: it locates the user, loads nearby parking areas through the presenter,
 * adds AMap POI results, and shows everything both as map markers and as a card pager that stays
 * in step with marker selection. Search text goes either to AMap input tips (searchType 3) or to
 * the presenter's parking search (searchType 4), and the results fill a popup list whose clicks
 * move the map. For logged-in users the parked cars are listed and routed to detail screens by
 * type and status; ids of cars in the qualifying fetch state are merged into a preference string
 * and handed to QueueFetchCarService. It also checks the app version, offering a full apk install
 * or an incremental patch, and turns a scanned QR code into a car lookup. Most steps run as
 * asynchronous callbacks that read shared fields set by earlier ones: mCurrentLatlng,
 * searchRadius, searchType, mAreaRespList and mCarStates.
 */
package com.garsafen.smartpark.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.app.xinqiupark.zxing.activity.CaptureActivity
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaeger.library.StatusBarUtil
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.data.protocol.MessageBadgeResp
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.service.QueueFetchCarService
import com.garsafen.baselibrary.ui.activity.CheckNeedPermissionsActivity
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.baselibrary.utils.AntiShakeUtils
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.AppUtils
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.baselibrary.utils.FileUtil
import com.garsafen.baselibrary.utils.GlideUtils
import com.garsafen.baselibrary.utils.InstallUtil
import com.garsafen.baselibrary.utils.SaveCarIdArrayList
import com.garsafen.smartpark.util.SpaceItemDecoration
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.HeaderHomeBar
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.customdialog.alertview.AlertView
import com.garsafen.customdialog.appversion.AppVersionDialog
import com.garsafen.customdialog.appversion.callback.AppVersionCallback
import com.garsafen.customdialog.cartipview.CarTipView
import com.garsafen.customdialog.cartipview.callback.CarTipCallback
import com.garsafen.provider.common.isLoggedIn
import com.garsafen.provider.event.MessageBadgeEvent
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.data.protocol.LatLngResp
import com.garsafen.smartpark.data.protocol.MapAreaResp
import com.garsafen.smartpark.data.protocol.QueryCarByIdResp
import com.garsafen.smartpark.data.protocol.QueryCarResp
import com.garsafen.smartpark.data.protocol.SearchParkingResp
import com.garsafen.smartpark.data.protocol.SearchPlaceResp
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.data.protocol.YardScanReq
import com.garsafen.smartpark.event.FetchCarEvent
import com.garsafen.smartpark.event.HeadImageEvent
import com.garsafen.smartpark.event.HomeHeadImageEvent
import com.garsafen.smartpark.injection.component.DaggerMapDetailComponent
import com.garsafen.smartpark.injection.moudle.MapDetailModule
import com.garsafen.smartpark.injection.moudle.SettingModule
import com.garsafen.smartpark.presenter.MapDetailPresenter
import com.garsafen.smartpark.presenter.view.MapDetailView
import com.garsafen.smartpark.ui.adapter.CarInfoAdapter
import com.garsafen.smartpark.ui.adapter.CardFragmentPagerAdapter
import com.garsafen.smartpark.ui.adapter.PlaceListAdapter
import com.garsafen.smartpark.util.MapDevUtils
import com.garsafen.smartpark.util.MapUtil
import com.garsafen.smartpark.util.ScreenUtil
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.startActivity
import ren.yale.android.intremetalupdate.EasyIncrementalUpdate

/**
 * Receives pager, click, input-tip, POI-search, presenter-view and MapUtil callbacks, all of which
 * run on this one instance and share its fields.
 */
@Route
class MainActivity : CheckNeedPermissionsActivity<MapDetailPresenter>(), ViewPager.OnPageChangeListener, View.OnClickListener,
        Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, MapDetailView, MapUtil.MapListener {

    //临时地点信息指示器
    private var tipTitleView: View? = null
    /**
     * Centre of the last area or parking search; only searchNearby sets it, and most readers check
     * isInitialized before using it.
     */
    private lateinit var mCurrentLatlng: LatLng
    /**
     * Last device location from onLocationUpdated, passed to the card adapter as the origin;
     * unlike mCurrentLatlng it does not follow map drags or place picks.
     */
    private var searchLatlng: LatLng? = null

    /**
     * Built in initPopWindow during initView, so it exists before any search result callback can
     * show it.
     */
    private lateinit var mPlacePopWindow: CustomPopWindow

    /**
     * Created in initPlaceList; it shows searchPlaceList for both tip results and parking results.
     */
    private lateinit var mPlaceListAdapter: PlaceListAdapter

    //搜索半径
    private var searchRadius: Int = 0

    /**
     * Set only by showMapCarStatuses when a non-empty list arrives; the click handlers and
     * collectFetchCarIds read it.
     */
    private lateinit var mCarStates: List<CarStatusResp>

    private lateinit var appVersionDialog: AppVersionDialog

    private lateinit var mInstallUtil: InstallUtil

    /**
     * Raw parking results; the popup click handler indexes it by list position, which works
     * because showSearchParkings builds one place entry per parking in the same order.
     */
    private var searchParkingList: List<SearchParkingResp>? = null

    private var updateVersionResp: UpdateVersionResp? = null

    /**
     * True after the user touches the map, so the next location-button tap re-centres on the
     * device instead of switching view mode.
     */
    private var locationReset: Boolean = false

    private var aMap: AMap? = null

    /**
     * Called by MapUtil on a map touch; swaps the button icon to show that a re-centre is pending.
     */
    override fun onMapTouched() {
        locationReset = true
        mIvStatus.setImageResource(R.mipmap.icon_reset_location)
    }

    private lateinit var carInfoAdapter: CarInfoAdapter

    //根据二维码信息获取车辆ID
    private var queryCarById: QueryCarByIdResp? = null
    //车场扫码
    private var yardScanReq: YardScanReq? = null

    //地图坐标信息
    private val mAreaRespList = ArrayList<MapAreaResp>()

    //搜索关键字
    private var keyword: String = ""

    //apk下载连接
    private var downloadUri: String? = ""

    /**
     * 3 runs input tips and map-driven nearby searches; 4 runs the presenter's parking search;
     * searchInputOrParking ignores any other value.
     */
    private var searchType: Int = 3

    /**
     * Alternates between 1 and 2 on each location-button tap that does not re-centre; each branch
     * applies its camera setup and then stores the other value.
     */
    private var viewMode: Int = 1

    /**
     * The presenter is injected and its view bound here; presenter callbacks such as showMapAreas
     * need presenter.view set first.
     */
    override fun initViews() {
        DaggerMapDetailComponent.builder()
                .mapDetailModule(MapDetailModule())
                .settingModule(SettingModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        presenter.view = this
    }

    /**
     * setContentView must come before mMapView.onCreate because the map view comes from the
     * inflated layout. A carId extra starts the chain loadCarById, showCarDetail,
     * loadCarsByLicense, showMapCars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mMapView.onCreate(savedInstanceState)
        val carId = intent.getStringExtra("carId")
        if (carId != null) {
            presenter.loadCarById(carId)
        }
        initView()
        registerBusEvents()
        setupScreen()

    }

    /**
     * Runs every time the screen becomes visible, so coming back from another screen reloads the
     * car list or clears it after logout.
     */
    override fun onStart() {
        super.onStart()
        refreshLoginState()
    }

    private fun initView() {
        System.out.println("啦啦啦我是差异包")
        StatusBarUtil.setTransparentForDrawerLayout(this, mDrawerLayout)
        mDrawerLayout.setDrawerShadow(BitmapDrawable(), Gravity.START)
        Bus.send(FetchCarEvent(0))
        // The install callback reads updateVersionResp, which showUpdateVersion stores before it
        // shows this dialog.
        appVersionDialog = AppVersionDialog(this)
        appVersionDialog.setAppVersionCallback(object : AppVersionCallback {
            override fun install() {
                installOrPatch(updateVersionResp!!)
            }
        })
        initPopWindow()
        // The centre pin drops from 80 px above into place with a bounce over 2 seconds; fillAfter
        // keeps it at the final position.
        jumpAnimation.setFillAfter(true)
        jumpAnimation.interpolator = BounceInterpolator()
        jumpAnimation.duration = 2000
        if (aMap == null) {
            aMap = mMapView.map
        }
        // MapUtil is a shared singleton; passing this as listener routes onMapTouched,
        // onMapRefresh, onLocationUpdated and onMarkerSelected back here.
        MapUtil.getInstance().init(aMap, this).setListener(this)
        mHeaderHomeBar.getLeftView().onClick {
            toggleDrawer()
        }
        carInfoAdapter = CarInfoAdapter(this)
        mRvCarTitle.layoutManager = LinearLayoutManager(this)
        mRvCarTitle.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this, 8f)))
        mRvCarTitle.adapter = carInfoAdapter
        // The pager starts with an empty adapter; onPoiSearched and the parking pick fill it
        // later.
        mVPStopPlace.adapter = mFragmentCardAdapter
        mFragmentCardAdapter.notifyDataSetChanged()
        mVPStopPlace.pageMargin = DensityUtil.dp2px(this, 8f)
        mVPStopPlace.addOnPageChangeListener(this)
        carInfoAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<CarStatusResp> {
            // Type 1 items open a screen picked by status, and statuses not listed do nothing;
            // type 2 items open the parking details with the car's stay data.
            override fun onItemClick(item: CarStatusResp, position: Int) {
                //1.跳转取车
                if (item.type == 1) {
                    when (item.status) {
                        2, 3, 7, 8 -> {
                            startActivity<CarParkActivity>("key_car_status" to item.id)
                        }
                        4 -> {
                            startActivity<FetchCarActivity>("key_car_info_id" to item.id)
                        }
                        6 -> {
                            startActivity<FetchGoodsActivity>("key_car_info_id" to item.id)
                        }
                    }
                } else if (item.type == 2) {//车辆停车信息
                    startActivity<VpCarParkActivity>(
                            "carId" to item.id,
                            "parkAddress" to item.parkAddress,
                            "stayTime" to item.stayTime,
                            "stayHour" to item.stayHour,
                            "stayMinute" to item.stayMinute,
                            "plateNo" to item.plateNo)
                }

            }
        })
        // Captured by the listener below: the first text change while logged in hides the control
        // panel and shows the pager once, and onClear re-arms it.
        var todoControl = true
        mHeaderHomeBar.mOptClickListener = object : HeaderHomeBar.OnOptClickListener {
            override fun onScanClick() {
                checkCameraAndScan()
            }

            override fun onSearch(resultKeyWord: String) {
                searchInputOrParking(resultKeyWord)
            }

            // Resets to place mode and restarts location; the next location fix triggers
            // onLocationUpdated and so a fresh nearby search.
            override fun onClear() {
                keyword = ""
                mPlacePopWindow.dissmiss()
                todoControl = true
                searchType = 3
                if (isLoggedIn()) presenter.loadParkCars()
                MapUtil.getInstance().locationClient.startLocation()
            }

            override fun onSearchTextChanged(word: String) {
                if (todoControl && isLoggedIn()) {
                    mLLControl.visibility = View.GONE
                    mVPStopPlace.visibility = View.VISIBLE
                    todoControl = false
                }
                // searchInputOrParking reads this field, so it must hold the current text before a
                // search runs.
                keyword = word
            }

            override fun onFetchTypeSelected(optIndex: Int) {
                startActivity<FetchParkCarActivity>("fetch_car_type" to optIndex)
            }

            // Changing the type re-runs the search at once with the text already typed.
            override fun onSearchTypeSelected(optIndex: Int) {
                searchType = optIndex
                searchInputOrParking(keyword)
            }
        }
        // The result arrives in showUpdateVersion.
        presenter.checkAppVersion(AppUtils.getVersionName(this), 2)
        mStvFetchGoods.setClickListener(this)
        mBtnFetchCar.setClickListener(this)
        mCvCurrentLocation.setClickListener(this)
    }

    /**
     * Both branches use the keyword field, which onSearchTextChanged keeps current. Mode 3 asks
     * AMap for tips without a city limit and gets them in onGetInputtips; mode 4 searches parking
     * around the last search centre and gets them in showSearchParkings, and it does nothing until
     * a first search has set that centre.
     */
    private fun searchInputOrParking(keyword: String) {
        if (searchType == 3) {
            val inputquery = InputtipsQuery(this.keyword, "")
            inputquery.cityLimit = false
            val inputTips = Inputtips(this, inputquery)
            inputTips.setInputtipsListener(this)
            inputTips.requestInputtipsAsyn()
        } else if (searchType == 4) {
            searchRadius = MapUtil.getInstance().calculateViewDistance(mMapView).toInt()
            if (this::mCurrentLatlng.isInitialized) {
                presenter.searchParking(this.keyword, "${mCurrentLatlng.longitude},${mCurrentLatlng.latitude}")
            }
        }
    }

    /**
     * Without camera permission it asks with request code 11003 and stops;
     * onRequestPermissionsResult calls this again after a grant, which then opens the scanner with
     * request code 11002. A denial ends the flow silently.
     */
    private fun checkCameraAndScan() {
        val checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 11003)
            return
        }
        startActivityForResult(Intent(this, CaptureActivity::class.java), 11002)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 11003 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkCameraAndScan()
        }
    }


    /**
     * A successful return from the system install screen retries the install; mInstallUtil is set
     * in showUpdateVersion before any install starts. A scan result carries its text under
     * "qr_scan_result".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == InstallUtil.REQUEST_INSTALL) {
            mInstallUtil.install()
        }
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            presenter.loadYardScan(data!!.extras!!.getString("qr_scan_result"))
        }
    }

    /**
     * Stores the scan response and continues the lookup by the car id it carries, which leads to
     * showCarDetail.
     */
    override fun showYardScan(resp: YardScanReq?) {
        yardScanReq = resp!!
        presenter.loadCarById(resp.carInfoId)
    }

    /**
     * Second step of the scan or carId lookup: the car's license or code drives the search whose
     * result lands in showMapCars.
     */
    override fun showCarDetail(queryCarByIdResp: QueryCarByIdResp) {
        queryCarById = queryCarByIdResp
        presenter.loadCarsByLicense(queryCarByIdResp.licenseOrCode!!)
    }

    /**
     * No match shows a warning; several matches open the order list with all of them; one match
     * with status 2 opens the fetch screen, status 1 opens the payment screen, and any other
     * status does nothing.
     */
    override fun showMapCars(list: List<QueryCarResp>?) {
        if (list == null || list.size == 0) {
            Toasty.warning(this, "抱歉，没有搜索到你要的结果", Toast.LENGTH_SHORT, true).show()
        } else {
            if (list.size > 1) {
                startActivity<CashByOrderActivity>("key_fetch_info" to list)
            } else {
                if (list[0].status == 2) {
                    startActivity<FetchCarActivity>("key_car_info_id" to list[0].carInfoId)
                } else if (list[0].status == 1) {
                    startActivity<CashByOrderCarActivity>("key_car_info_id" to list[0].carInfoId)
                }

            }
        }
    }

    /**
     * Logged in, the car list loads and arrives in showMapCarStatuses; logged out, the avatar and
     * car list are reset and the card pager is shown.
     */
    private fun refreshLoginState() {
        if (isLoggedIn()) {
            presenter.loadParkCars()
        } else {
            mHeaderHomeBar.getLeftView().setImageResource(R.mipmap.icon_default_img)
            mRvCarTitle.visibility = View.GONE
            mLLControl.visibility = View.GONE
            mVPStopPlace.visibility = View.VISIBLE
        }
    }

    /**
     * 注册状态变化
     */
    private fun registerBusEvents() {
        //更新头像
        Bus.observe<HeadImageEvent>()
                .subscribe {
                    // An empty avatar address falls back to the default icon instead of a network
                    // load.
                    if (it.headPortrait != "") {
                        GlideUtils.loadCenterCrop(this, it.headPortrait, mHeaderHomeBar.getLeftView())
                    } else {
                        mHeaderHomeBar.getLeftView().setImageResource(R.mipmap.icon_user_default)
                    }
                }
                .registerInBus(this)

        // Each badge message refreshes the car list and may pop a tip with the message's alert
        // text.
        Bus.observe<MessageBadgeEvent>()
                .subscribe { it ->
                    if (isLoggedIn()) presenter.loadParkCars()
                    val subType = try {   // a missing or non-JSON extra names no subType
                        Gson().fromJson(it.extra, MessageBadgeResp::class.java)?.subType
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A null subType also passes, so a missing or unparsable extra still shows the
                    // tip; only "4" suppresses it.
                    if (subType != "4") {
                        val carTipView = CarTipView(this)
                        carTipView.setTipCallback(object : CarTipCallback {
                            override fun getTipText(): String {
                                return it.alert
                            }
                        })
                        carTipView.show()
                    }
                }
                .registerInBus(this)
    }

    /**
     * 设置刘海屏全屏
     */
    private fun setupScreen() {
        ScreenUtil.hasNotch(this)
    }

    /**
     * HomeHeadImageEvent is sent only when opening, never when closing.
     */
    fun toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START)
        } else {
            Bus.send(HomeHeadImageEvent("show"))
            mDrawerLayout.openDrawer(Gravity.START)
        }
    }

    /**
     * Both fetch buttons read mCarStates: with more than one car they open the car list with type
     * 1 or 2; with one car they route by its status, and any other status shows an error toast.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnFetchCar -> {
                if (mCarStates.size > 1) {
                    startActivity<CarListActivity>("fetch_car_type" to 1)
                } else {
                    val carState = mCarStates[0]
                    when (carState.status) {
                        1, 2, 3, 7, 8 -> {
                            startActivity<FetchCarInfoActivity>("key_car_info_id" to carState.id)
                        }
                        4 -> {
                            startActivity<FetchCarActivity>("key_car_info_id" to carState.id)
                        }
                        else -> ToastUitls.showErrorToast(this, "当前正在取物中")
                    }
                }
            }
            R.id.mStvFetchGoods -> {
                if (mCarStates.size > 1) {
                    startActivity<CarListActivity>("fetch_car_type" to 2)
                } else {
                    val info = mCarStates[0]
                    when (info.status) {
                        1, 2, 3, 7, 8 -> {
                            startActivity<FetchGoodsInfoActivity>("key_car_info_id" to info.id)
                        }
                        6 -> {
                            startActivity<FetchGoodsActivity>("key_car_info_id" to info.id)
                        }
                        else -> ToastUitls.showErrorToast(this, "当前正在取车中")
                    }

                }
            }
            // The fast-click guard drops taps that come too quickly after the last one.
            R.id.mCvCurrentLocation -> {
                if (AntiShakeUtils.isFastClick(mCvCurrentLocation)) return
                // A pending re-centre only restarts location and resets the icon; it does not
                // change viewMode or search.
                if (locationReset) {
                    locationReset = false
                    MapUtil.getInstance().locationClient.startLocation()
                    mIvStatus.setImageResource(R.mipmap.icon_current_location)
                } else {
                    locationReset = false
                    // The radius is measured before the camera moves, then scaled: a view distance
                    // of 500 gives 3000 in mode 1 and 166 in mode 2 through integer division.
                    searchRadius = MapUtil.getInstance().calculateViewDistance(mMapView).toInt()
                    when (viewMode) {
                        1 -> {
                            searchRadius *= 6
                            mIvStatus.setImageResource(R.mipmap.icon_current_location)
                            aMap?.showIndoorMap(false)
                            aMap?.moveCamera(CameraUpdateFactory.changeBearing(0f))
                            aMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))
                            aMap?.moveCamera(CameraUpdateFactory.changeTilt(0f))
                            viewMode = 2
                        }
                        2 -> {
                            searchRadius /= 3
                            mIvStatus.setImageResource(R.mipmap.icon_plan)
                            aMap?.moveCamera(CameraUpdateFactory.changeBearing(90f))
                            aMap?.moveCamera(CameraUpdateFactory.zoomTo(17f))
                            aMap?.moveCamera(CameraUpdateFactory.changeTilt(90f))
                            aMap?.showIndoorMap(true)
                            viewMode = 1
                        }
                    }
                    // Both branches re-run the current mode's search around the last centre; area
                    // results continue through showMapAreas into a POI search.
                    if (searchType == 3) {
                        mIvCenterScreen.startAnimation(jumpAnimation)
                        if (this::mCurrentLatlng.isInitialized) {
                            presenter.loadMapAreas("${mCurrentLatlng.longitude},${mCurrentLatlng.latitude}", searchRadius)
                        }
                    } else {
                        mIvCenterScreen.startAnimation(jumpAnimation)
                        if (this::mCurrentLatlng.isInitialized) {
                            presenter.searchParking(keyword, "${mCurrentLatlng.longitude},${mCurrentLatlng.latitude}")
                        }
                    }
                }

            }
        }
    }

    /**
     * The location client is null-checked because the MapUtil singleton may not have created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        if (null != MapUtil.getInstance().locationClient) {
            MapUtil.getInstance().locationClient.stopLocation()
        }
        Bus.unregister(this)
    }

    /**
     * The map view needs each lifecycle call forwarded from the activity, as in onCreate,
     * onDestroy and onSaveInstanceState.
     */
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    //poi搜索回调
    override fun onPoiSearched(result: PoiResult, rCode: Int) {
        MapUtil.getInstance().clearMarkers()
        val markerList = ArrayList<LatLngResp>()
        val searchMapAreaList = ArrayList<MapAreaResp>()
        markerList.clear()
        searchMapAreaList.clear()
        mAreaRespList.forEach {
            markerList.add(LatLngResp(MapDevUtils.parseLatLng(it.location), it.type))
        }
        result.pois.forEach { poi ->
            val latLonPoint = poi.latLonPoint
            markerList.add(LatLngResp(LatLng(latLonPoint.latitude, latLonPoint.longitude), 3))
            // Price 0.0 and vacancy 0 are written because a POI carries none; the location string
            // uses the longitude,latitude order that every location string in this class uses.
            searchMapAreaList.add(MapAreaResp(
                    poi.distance,
                    poi.title,
                    0.0,
                    0,
                    poi.snippet,
                    latLonPoint.longitude.toString() + "," + latLonPoint.latitude, ""))
        }
        mAreaRespList.addAll(searchMapAreaList)
        // Clearing the views and setting the adapter again makes the pager recreate its pages for
        // the new list; searchLatlng is the device location from onLocationUpdated.
        mVPStopPlace.removeAllViews()
        mFragmentCardAdapter.setData(searchLatlng!!, mAreaRespList)
        mVPStopPlace.adapter = mFragmentCardAdapter
        mFragmentCardAdapter.notifyDataSetChanged()
        MapUtil.getInstance().addMarkers(markerList)
        //联动选中第一个落地点
        mVPStopPlace.setCurrentItem(0, true)
        // With no areas and no POIs there is no first card to select on the map.
        if (mAreaRespList.isNotEmpty()) {
            MapUtil.getInstance().selectMarker(MapDevUtils.parseLatLng(mAreaRespList[0].location))
        }
        if (isLoggedIn()) presenter.loadParkCars()
    }

    /**
     * Replaces the cards with the server areas, then adds up to 10 POIs within searchRadius of
     * mCurrentLatlng; onPoiSearched appends them.
     */
    override fun showMapAreas(list: List<MapAreaResp>?) {
        mAreaRespList.clear()
        mAreaRespList.addAll(list!!)
        val categoryQuery = PoiSearch.Query("", "", "")
        categoryQuery.pageSize = 10
        var poiSearch = PoiSearch(this, categoryQuery)
        val point = LatLonPoint(mCurrentLatlng.latitude, mCurrentLatlng.longitude)
        poiSearch.bound = PoiSearch.SearchBound(point, searchRadius)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    /**
     * Map moves re-search only in place mode, so a parking result list stays put while the user
     * pans.
     */
    override fun onMapRefresh(currentLatlng: LatLng) {
        if (searchType == 3) {
            searchNearby(currentLatlng)
        }
    }

    /**
     * Each location fix updates the origin used for card distances and searches around the device.
     */
    override fun onLocationUpdated(latLng: LatLng) {
        searchLatlng = latLng
        searchNearby(latLng)
    }

    /**
     * Public because the popup click handler also calls it with a picked place; it sets the centre
     * and radius that showMapAreas then reads.
     */
    fun searchNearby(currentLatlng: LatLng) {
        searchRadius = MapUtil.getInstance().calculateViewDistance(mMapView).toInt()
        this.mCurrentLatlng = currentLatlng
        mIvCenterScreen.startAnimation(jumpAnimation)
        presenter.loadMapAreas("${currentLatlng.longitude},${currentLatlng.latitude}", searchRadius)
    }

    /**
     * A non-empty list stores the cars, merges their ids into preferences and shows the car list.
     * An empty list hides it and, if ids are still saved, reloads them and restarts the queue
     * service.
     */
    override fun showMapCarStatuses(statuses: List<CarStatusResp>?) {
        if (statuses != null && statuses.size > 0) {
            mCarStates = statuses
            saveCarIdsToPrefs()
            mRvCarTitle.visibility = View.VISIBLE
            mLLControl.visibility = View.GONE
            mVPStopPlace.visibility = View.VISIBLE
            carInfoAdapter.setData(statuses)
        } else {
            mRvCarTitle.visibility = View.GONE
            mLLControl.visibility = View.GONE
            mVPStopPlace.visibility = View.VISIBLE
            if (getSavedCarIds().isNotEmpty()) {
                resetSavedCarIds()
                startQueueService()
            }
        }
    }

    /**
     * Lazy, so it is first created when initView binds it to the pager.
     */
    private val mFragmentCardAdapter: CardFragmentPagerAdapter by lazy {
        CardFragmentPagerAdapter(supportFragmentManager)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onGetInputtips(list: MutableList<Tip>?, rCode: Int) {
        searchPlaceList.clear()
        if (list != null) {
            list.forEach {
                if (it.point != null) {//如果数据带经纬度
                    searchPlaceList.add(SearchPlaceResp(
                            it.name, it.district, LatLng(it.point.latitude, it.point.longitude), keyword))
                }
            }
            mPlaceListAdapter.setData(searchPlaceList)
            if (list.size <= 0) {
                tipTitleView?.visibility = View.VISIBLE
            } else {
                tipTitleView?.visibility = View.GONE
            }
            // The popup is centred on the window and shifted 36 dp down.
            mPlacePopWindow.showAtLocation(this.window.decorView, Gravity.CENTER, 0, DensityUtil.dp2px(this, 36f))
        }
    }

    /**
     * 初始化popWindow
     */
    private fun initPopWindow() {
        // Built once and reused for every tip and parking result; tipTitleView is kept so result
        // callbacks can toggle the empty hint.
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_palce_list, null)
        tipTitleView = contentView.findViewById<View>(R.id.mTvTipTitle)
        initPlaceList(contentView)
        mPlacePopWindow = CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(DensityUtil.dp2px(this, 332f), DensityUtil.dp2px(this, 520f))
                .setFocusable(false)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .create()
    }

    /**
     * 初始化地点列表
     */
    private fun initPlaceList(view: View) {
        // Clicks act by searchType: place mode moves the camera and runs a nearby search there;
        // parking mode replaces the cards with the one chosen parking and shows only its marker.
        val mRvPlace = view.findViewById<RecyclerView>(R.id.mRvPlace)
        mPlaceListAdapter = PlaceListAdapter(BaseApplication.appContext)
        mRvPlace.layoutManager = LinearLayoutManager(BaseApplication.appContext)
        mRvPlace.adapter = mPlaceListAdapter
        mPlaceListAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<SearchPlaceResp> {
            override fun onItemClick(item: SearchPlaceResp, position: Int) {
                mPlacePopWindow.dissmiss()
                if (searchType == 3) {
                    MapUtil.getInstance().moveCameraTo(item.currentLatlng)
                    searchNearby(item.currentLatlng)
                } else if (searchType == 4) {
                    mAreaRespList.clear()
                    // position indexes searchParkingList, which lines up with the list because
                    // showSearchParkings adds exactly one place per parking.
                    val data = searchParkingList!![position]
                    mAreaRespList.add(MapAreaResp(
                            data.distance,
                            data.parkName,
                            data.price,
                            data.vacancy,
                            data.address,
                            data.location!!,
                            data.businessNo,
                            data.type,
                            data.isUseBilling))
                    mVPStopPlace.removeAllViews()
                    mFragmentCardAdapter.setData(searchLatlng!!, mAreaRespList)
                    mVPStopPlace.adapter = mFragmentCardAdapter
                    mFragmentCardAdapter.notifyDataSetChanged()
                    MapUtil.getInstance().moveCameraTo(item.currentLatlng)
                    MapUtil.getInstance().clearMarkers()
                    MapUtil.getInstance().addMarker(item.currentLatlng, item.type)
                }
            }
        })
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the marker in step with the shown card; the bounds check skips positions with no
     * matching entry in mAreaRespList.
     */
    override fun onPageSelected(position: Int) {
        if (position < mAreaRespList.size) {
            val latlng = MapDevUtils.parseLatLng(mAreaRespList[position].location)
            MapUtil.getInstance().selectMarker(latlng)
        }
    }

    /**
     * Scans for the entry with exactly equal coordinates and moves the pager to it; with
     * duplicates the last match wins. For a marker at the third entry the pager goes to position
     * 2. A null latLng changes no page but still switches the panels to the card view.
     */
    override fun onMarkerSelected(latLng: LatLng?) {
        var position = 0
        mAreaRespList.forEach {
            val latlng = MapDevUtils.parseLatLng(it.location)
            if (null != latLng && latLng.longitude == latlng.longitude && latLng.latitude == latlng.latitude) {
                mVPStopPlace.setCurrentItem(position, true)
            }
            position++
        }
        mLLControl.visibility = View.GONE
        mVPStopPlace.visibility = View.VISIBLE
        mRvCarTitle.visibility = View.GONE
        mHeaderHomeBar.setSwitchIcon(true)
    }

    //搜索地方回调
    override fun onPoiItemSearched(result: PoiItem, rCode: Int) {
    }

    /**
     * Moves the view from 80 px above its place down to it; initView sets its timing.
     */
    private val jumpAnimation by lazy { TranslateAnimation(0f, 0f, -80f, 0f) }


    private val defaultMode: Int = 1
    /**
     * Shared by both result callbacks, each of which clears it before refilling it.
     */
    private val searchPlaceList: MutableList<SearchPlaceResp> = mutableListOf()

    /**
     * The popup opens even with no results, showing the empty hint instead.
     */
    override fun showSearchParkings(parkings: List<SearchParkingResp>?) {
        searchParkingList = parkings
        searchPlaceList.clear()
        parkings?.forEach {
            val latlng = MapDevUtils.parseLatLng(it.location!!)
            searchPlaceList.add(SearchPlaceResp(it.parkName, it.address, LatLng(latlng.latitude, latlng.longitude), keyword, it.type))
        }
        mPlaceListAdapter.setData(searchPlaceList)
        if (searchPlaceList.size <= 0) {
            tipTitleView?.visibility = View.VISIBLE
        } else {
            tipTitleView?.visibility = View.GONE
        }
        mPlacePopWindow.showAtLocation(this.window.decorView, Gravity.CENTER, 0, DensityUtil.dp2px(this, 36f))
    }

    /**
     * A fromUri marks an available update. ifhebing -1 selects the full apk path and any other
     * value the patch path; an existing file there leads to a confirm dialog, otherwise the
     * version dialog downloads to that path. Without an update the local apk folder is deleted.
     */
    override fun showUpdateVersion(resp: UpdateVersionResp?) {
        if (resp?.fromUri != null) {
            updateVersionResp = resp
            downloadUri = resp.fromUri
            mInstallUtil = InstallUtil(this, AppUtils.getApkPath(resp.version))
            //如果已经下载了最新安装包
            if (FileUtil.fileExists(if (resp.ifhebing == -1) AppUtils.getApkPath(resp.version)
                    else AppUtils.getPatchPath(resp.version))) {
                AlertView("", "已为您下载最新版安装包,确定立即更新?", "", arrayOf(""),
                        null, this, AlertView.Style.Alert, object : OnItemClickListener {
                    override fun onItemClick(alertView: Any, position: Int) {
                        if (position == 0) {
                            installOrPatch(resp)
                        }
                    }
                }).show()
            } else {
                appVersionDialog.setUpdateInfo(resp.type, resp.content)
                appVersionDialog.setDownloadUrl(downloadUri!!)
                appVersionDialog.setSavePath(if (resp.ifhebing == -1) AppUtils.getApkPath(resp.version)
                else AppUtils.getPatchPath(resp.version))
                appVersionDialog.show()
            }
        } else {
            val apkDir = Environment.getExternalStorageDirectory().absolutePath + "/SmartParking/apk"
            FileUtil.deleteFile(apkDir)
        }
    }

    /**
     * mInstallUtil points at the full apk path, so a successful patch writes the new apk there
     * before installing it. ifhebing values other than -1 and 1 do nothing.
     */
    private fun installOrPatch(updateVersionResp: UpdateVersionResp) {
        if (updateVersionResp.ifhebing == -1) {
            mInstallUtil.install()
        } else if (updateVersionResp.ifhebing == 1) {
            if (EasyIncrementalUpdate.patch(EasyIncrementalUpdate.getApkSourceDir(this),
                            AppUtils.getPatchPath(updateVersionResp.version),
                            AppUtils.getApkPath(updateVersionResp.version))) {
                mInstallUtil.install()
            } else {
                ToastUitls.showWarningToast(this@MainActivity, "")
            }
        }
    }

    /**
     * 保存准备取车中车辆id到SharePrefs
     */
    private fun saveCarIdsToPrefs() {
        Log.e("TAG", "" + mCarStates)
        if (collectFetchCarIds().isNotEmpty()) {
            if (getSavedCarIds().isEmpty()) {
                AppPrefsUtils.saveString("", collectFetchCarIds())
                resetSavedCarIds()
                startQueueService()
            } else {
                AppPrefsUtils.saveString("", getSavedCarIds() + collectFetchCarIds())
                resetSavedCarIds()
                // The rebuilt string is split again and each id re-added with addModel; how
                // duplicates are handled is decided inside SaveCarIdArrayList.
                rebuildSavedCarIds().split(",").forEach {
                    if (it.isNotEmpty()) SaveCarIdArrayList.addModel(it, 1)
                }
                startQueueService()
            }
        } else {
            if (getSavedCarIds().isEmpty()) {
                AppPrefsUtils.saveString("", collectFetchCarIds())
                resetSavedCarIds()
                startQueueService()
            } else {
                AppPrefsUtils.saveString("", getSavedCarIds() + collectFetchCarIds())
                resetSavedCarIds()
                rebuildSavedCarIds().split(",").forEach {
                    if (it.isNotEmpty()) SaveCarIdArrayList.addModel(it, 1)
                }
                startQueueService()
            }
        }
    }

    /**
     * 收集准备取车的车辆id
     */
    private fun collectFetchCarIds(): String {
        // Only cars with status 4 and ifSome 2 qualify; ids 12 and 15 give "12,15,", and no match
        // gives an empty string.
        var fetchCarIds = ""
        mCarStates.forEach {
            if (it.status == 4 && it.ifSome == 2) {
                fetchCarIds = fetchCarIds + it.id + ","
            }
        }
        return fetchCarIds
    }

    /**
     * 重新构建准备取车中的车辆id
     */
    private fun resetSavedCarIds() {
        // Splitting the comma-ended string leaves a trailing empty piece, skipped here: "12,15,"
        // becomes two entries.
        SaveCarIdArrayList.clear()
        getSavedCarIds().split(",").forEach {
            if (it.isNotEmpty())
                SaveCarIdArrayList.addModel(it, 1)
        }
    }

    /**
     * 获取准备队列取车且正在取车的id
     */
    private fun getSavedCarIds() = AppPrefsUtils.getString("")

    /**
     * 重新构建准备取车中的车辆id
     */
    private fun rebuildSavedCarIds(): String {
        // Writes the in-memory list back as a comma-ended string and returns what preferences now
        // hold.
        var carIds = ""
        SaveCarIdArrayList.getList().forEach {
            carIds = carIds + it.carInfoId + ","
        }
        AppPrefsUtils.saveString("", carIds)
        return AppPrefsUtils.getString("")

    }

    /**
     * 启动取车队列服务
     */
    private fun startQueueService() {
        // Starts the service only when ids are queued; the list goes as JSON under
        // "key_car_info_id", and calling startService again on a running service hands it the new
        // intent.
        if (SaveCarIdArrayList.getCount() > 0) {
            val intent = Intent(this, QueueFetchCarService::class.java)
            intent.putExtra("key_car_info_id", SaveCarIdArrayList.toJson())
            startService(intent)
        }
    }

}

/*
 * Collects a virtual-parking help request. The user picks province, city and optional area in a
 * three-column picker, then a street loaded for that region, and types a space and a message
 * before submitting. The presenter is used in onCreate, so the Dagger injection in initView must
 * already have run by then. Presenter callbacks fill the state the pickers read: showProvinces
 * builds index-aligned city and area lists, and showStreets replaces the street list. Submitting
 * joins the region and street labels into one address string.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.Area
import com.garsafen.smartpark.data.protocol.City
import com.garsafen.smartpark.data.protocol.HelpRequestGetProvincesResp
import com.garsafen.smartpark.data.protocol.StreetResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.VpHelpRequestPresenter
import com.garsafen.smartpark.presenter.view.VpHelpRequestView
import kotlinx.android.synthetic.main.activity_vp_help_request.*

/**
 * Describe:虚拟停车求助信息提交页面
 */
class VpHelpRequestActivity : BaseMvpActivity<VpHelpRequestPresenter>(),VpHelpRequestView {
    private var provinces: List<HelpRequestGetProvincesResp> = ArrayList()
    // cities[i] holds the cities of provinces[i], the second picker column.
    private var cities: MutableList<List<City>> = ArrayList()
    // areas[i][j] holds the areas of city j in province i, the third picker column.
    private var areas: MutableList<List<List<Area>>> = ArrayList()
    private var streets: List<StreetResp> = ArrayList()
    // Set once a street is picked, so that a later region change resets the street label. Nothing
    // sets it back to false.
    private var addressEdited=false

    override fun initView() {
        DaggerParkingComponent.builder().parkingModule(ParkingModule()).activityComponent(activityComponent).build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_help_request)
        presenter.loadProvinces()
        initComponent()
    }

    private fun initComponent() {
        //按钮可用
        mTvHelpInfoCommit.bindEnabled(edTruckspace) { isInputFilled() }
        // Both inputs are bound with the same check, so the button is enabled only while both
        // fields are non-empty.
        mTvHelpInfoCommit.bindEnabled(edHelpInfo) { isInputFilled() }
        //提交信息
        mTvHelpInfoCommit.setOnClickListener { presenter.submitHelpRequest(tv_region.text.toString() +
                tvStreet.text.toString(),edTruckspace.text.toString(), edHelpInfo.text.toString()) }

        //选择地址
        ll_region.setOnClickListener {
            // These lists stay empty until the loadProvinces response reaches showProvinces, so
            // the picker is not opened before then.
            if (provinces.size > 0 && cities.size > 0 && areas.size > 0) {
                showRegionPicker()
            } else {
                ToastUitls.showErrorToast(this@VpHelpRequestActivity, "暂无数据")
            }
        }
        //选着街道
        tvStreet.setOnClickListener { showStreetPicker() }
    }

    /**
     * 选择地址
     */
    private fun showRegionPicker() {
        val pvOptions = OptionsPickerBuilder(this@VpHelpRequestActivity, OnOptionsSelectListener{ options1, options2, options3, _->
            if (addressEdited){
                // Runs only if a street was chosen earlier, since that street may not belong to
                // the new region.
                tvStreet.text=""
                tvStreet.text="请输入详细地址"
            }
            var provinceName = provinces[options1].pickerViewText
            var cityName = cities[options1][options2].pickerViewText
            // Only an area index above 0 adds the area name and loads streets by area value. Index
            // 0 falls back to the city. For example, (2,1,0) shows province+city and loads streets
            // for cities[2][1].value.
            if (options3 > 0) {
                var areaName = areas[options1][options2][options3].pickerViewText
                tv_region.text = "$provinceName$cityName$areaName"
                presenter.loadStreets(areas[options1][options2][options3].value)
            } else {
                tv_region.text = "$provinceName$cityName"
                presenter.loadStreets(cities[options1][options2].value)
            }
        })
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ -> })
                .setTitleText("选择地址")
                .setContentTextSize(20)
                .setSubmitText("完成")
                .setSubmitColor(R.color.color_333333)
                .setLineSpacingMultiplier(2.5f)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .build()
        // The three lists must share outer indices with provinces, which showProvinces guarantees
        // by building them in the same loop.
        pvOptions.setPicker(provinces, cities, areas)
        pvOptions.show()
    }

    /**
     * 街道
     */
    private fun showStreetPicker() {
        // Streets stay empty until a region is chosen and showStreets runs. Confirming an empty
        // picker changes nothing.
        val pvOptions = OptionsPickerBuilder(this@VpHelpRequestActivity, OnOptionsSelectListener { options1, _, _, _ ->
            if (streets.size > 0) {
                addressEdited=true
                tvStreet.text = streets[options1].pickerViewText
            }
        })
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ -> })
                .setTitleText("选择街道")
                .setContentTextSize(20)
                .setSubmitText("完成")
                .setSubmitColor(R.color.color_333333)
                .setLineSpacingMultiplier(2.5f)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .build()
        pvOptions.setPicker(streets)
        pvOptions.show()
    }

    //显示省级地址列表
    override fun showProvinces(provinces: List<HelpRequestGetProvincesResp>?) {
        this.provinces = provinces!!
        //遍历省
        provinces.forEach {
            val cityList: MutableList<City> = ArrayList()
            val areas: MutableList<List<Area>> = ArrayList()
            //遍历市
            it.city.forEach {
                cityList.add(it)
                val areaList: MutableList<Area> = ArrayList()
                //遍历区
                it.area.forEach {
                    areaList.add(it)
                }
                areas.add(areaList)
            }
            // Inside these forEach lambdas `this` is still the activity. this.areas below is
            // therefore the field, while the bare areas is the local list that shadows it.
            this@VpHelpRequestActivity.cities.add(cityList)
            this.areas.add(areas)
        }
    }

    //显示街道列表
    override fun showStreets(streets: List<StreetResp>?) {
        // Replaces the previous region's streets, so the street picker always offers the last
        // loaded region.
        this.streets = streets!!
    }

    //提交求助信息
    override fun showHelpRequestFlag(flag: Boolean) {
        // A false flag leaves the page open and shows nothing from here.
        if (flag) {
            ToastUitls.showSuccessToast(this@VpHelpRequestActivity, "提交成功")
            finish()
        }
    }

    private fun isInputFilled(): Boolean {
        // Only emptiness is tested, so text made of spaces counts as filled.
        return !edTruckspace.text.isNullOrEmpty() && !edHelpInfo.text.isNullOrEmpty()
    }
}

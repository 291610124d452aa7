/*
 * Shows the stored user's cars in a list and lets them delete one, open its certificate, or add
 * another. Dagger injection supplies the presenter, which loads the list on every start and
 * reports back through showCarList or showMessage. Each message triggers a fresh load, and the add
 * entry hides once three or more cars exist. The user ID is read from preferences on each request.
 */
package com.garsafen.carmanger.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.util.SpaceItemDecoration
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.garsafen.carmanger.injection.component.DaggerCarMangerComponent
import com.garsafen.carmanger.injection.module.CarMangerModule
import com.garsafen.carmanger.presenter.AddCarPresenter
import com.garsafen.carmanger.presenter.view.AddCarView
import com.garsafen.carmanger.ui.adapter.AddCarMangerAdapter
import kotlinx.android.synthetic.main.activity_add_car.*
import org.jetbrains.anko.startActivity

/**
 * 添加车辆信息页面
 */
class AddCarActivity : BaseMvpActivity<AddCarPresenter>(), AddCarView {
    /**
     * Injection must finish before setView, because presenter is supplied by the component.
     */
    override fun initView() {
        DaggerCarMangerComponent.builder()
                .carMangerModule(CarMangerModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Registers this activity as the presenter's view so results reach showCarList and
        // showMessage.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_car)
        // Runs after setContentView because the synthetic view references need the inflated
        // layout.
        initComponent()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart refreshes the list whenever the page returns to front, such as after
        // UploadCertificateActivity closes.
        presenter.loadCarList(AppPrefsUtils.getString("key_sp_user_id"))
    }

    private lateinit var addCarMangerAdapter: AddCarMangerAdapter
    private fun initComponent() {
        addCarMangerAdapter = AddCarMangerAdapter(this)
        mRvAddMangerCar.layoutManager = LinearLayoutManager(this)
        mRvAddMangerCar.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this, 20f)))
        mRvAddMangerCar.adapter = addCarMangerAdapter
        addCarMangerAdapter.mOptClickListener = object : AddCarMangerAdapter.OnOptClickListener {
            override fun onDeleteClick(data: CarMangerListResp) {
                presenter.deleteCarInfo(data.id,data.plateNo,AppPrefsUtils.getString("key_sp_user_id"))
            }

            override fun onCertificateClick(data: CarMangerListResp) {
                startActivity<CertificateActivity>("KEY_PLATENO_INFO" to data)
            }
        }
        mRlAddCar.onClick {
            startActivity<UploadCertificateActivity>()
        }

    }

    override fun showCarList(list: List<CarMangerListResp>?) {
        if (list != null) {
            addCarMangerAdapter.setData(list)
            // With 3 items the add entry becomes GONE, with 2 it is VISIBLE; a null list leaves
            // adapter and entry unchanged.
            if(list.size>=3){
                mRlAddCar.visibility = View.GONE
            }else{
                mRlAddCar.visibility = View.VISIBLE
            }
        }
    }

    override fun showMessage(result: String) {
        ToastUitls.showSuccessToast(this@AddCarActivity,result)
        // Reloads after every message so a deletion shows in both the list and the add entry's
        // visibility.
        presenter.loadCarList(AppPrefsUtils.getString("key_sp_user_id"))
    }
}

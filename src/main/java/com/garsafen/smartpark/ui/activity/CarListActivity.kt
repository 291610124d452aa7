/*
 * Shows the current user's vehicles in a vertical list and routes a per-row action to a detail
 * screen. The fetch type from the starting intent is handed to the adapter. When the row action
 * fires, the adapter calls back onOptClick with the car id and a type. The presenter loads the
 * list and delivers it through showCarList.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.util.SpaceItemDecoration
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarListResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.CarListPresenter
import com.garsafen.smartpark.presenter.view.CarListView
import com.garsafen.smartpark.ui.adapter.CarListAdapter
import kotlinx.android.synthetic.main.activity_car_list.*
import org.jetbrains.anko.startActivity

class CarListActivity : BaseMvpActivity<CarListPresenter>(), CarListView, CarListAdapter.OnOptClickListener {

    override fun initView() {
        DaggerParkingComponent
                .builder()
                .activityComponent(activityComponent)
                .parkingModule(ParkingModule())
                .build()
                .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_list)
        initComponent()
        // The adapter is created before loading starts so that showCarList has an adapter to fill.
        // With a null adapter, the safe call would silently drop the data.
        loadCarList()
    }

    private var adapter: CarListAdapter? = null

    private fun initComponent() {
        // Defaults to 0 when the starting intent carries no "fetch_car_type" extra.
        val fetchType = intent.getIntExtra("fetch_car_type", 0)
        adapter = CarListAdapter(this, fetchType)
        mRvCarList.layoutManager = LinearLayoutManager(this)
        // Converts 16dp to pixels for the spacing between rows.
        mRvCarList.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this, 16f)))
        mRvCarList.adapter = adapter
        adapter?.setOnOptClickListener(this)
    }

    private fun loadCarList() {
        presenter.loadCarList()
    }

    override fun showCarList(list: List<CarListResp>?) {
        // A null list is ignored, so the adapter keeps whatever rows it already had.
        list?.let {
            adapter?.setData(it)
        }
    }

    /**
     * Type 2 opens FetchGoodsInfoActivity and every other type opens FetchCarInfoActivity. Both
     * receive carId under "key_car_info_id". For example, type 1 with id "42" opens
     * FetchCarInfoActivity with "42".
     */
    override fun onOptClick(carId: String, type: Int) {
        if (type == 2) {
            startActivity<FetchGoodsInfoActivity>("key_car_info_id" to carId)
        } else {
            startActivity<FetchCarInfoActivity>("key_car_info_id" to carId)
        }
    }
}

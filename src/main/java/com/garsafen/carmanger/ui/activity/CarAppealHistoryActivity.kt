/*
 * Shows the user's car appeal records in a list and opens a status dialog when a record is tapped.
 * On create, the layout is set and an empty-state view is inflated from a ViewStub. The
 * RecyclerView is then wired to an adapter, and the presenter is asked to load the history for the
 * user id read through AppPrefsUtils. The presenter answers through showAppealHistory, which
 * switches between the list and the empty view. A tap branches on the record's status: statuses 1
 * and 2 show a fixed alert, and status 3 opens the shared appeal dialog with that record's audit
 * reason.
 */
package com.garsafen.carmanger.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.util.SpaceItemDecoration
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.CarAppealResp
import com.garsafen.carmanger.injection.component.DaggerCarMangerComponent
import com.garsafen.carmanger.injection.module.CarMangerModule
import com.garsafen.carmanger.presenter.CarAppealHistoryPresenter
import com.garsafen.carmanger.presenter.view.CarAppealHistoryView
import com.garsafen.carmanger.ui.adapter.AppealHistoryAdapter
import com.garsafen.customdialog.alertview.AlertView
import com.garsafen.customdialog.appealview.AppealDialog
import com.garsafen.customdialog.appealview.callback.AppealCallBack
import kotlinx.android.synthetic.main.activity_car_appeal_history.*

class CarAppealHistoryActivity : BaseMvpActivity<CarAppealHistoryPresenter>(), CarAppealHistoryView {
    override fun initView() {
        // Injects the presenter and then sets presenter.view to this activity, so that the
        // presenter can deliver its results to showAppealHistory.
        DaggerCarMangerComponent.builder()
                .carMangerModule(CarMangerModule())
                .activityComponent(activityComponent)
                .build().inject(this)
        presenter.view = this
    }

    private lateinit var appealHistoryAdapter: AppealHistoryAdapter
    // A single dialog instance, created once in initViews and reused for every status-3 tap.
    private lateinit var appealDialog: AppealDialog
    // Kept after the one inflation of mViewStub, because a ViewStub can be inflated only once, and
    // showAppealHistory toggles this view's visibility later.
    private lateinit var emptyView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_appeal_history)
        initViews()
    }

    private fun initViews() {
        appealDialog = AppealDialog(this)
        // Inflating here, before any data arrives, means showAppealHistory can always find
        // emptyView already initialised.
        emptyView = mViewStub.inflate()
        emptyView.findViewById<TextView>(R.id.mTvEmptyContent).text = "暂无申诉记录"
        emptyView.findViewById<ImageView>(R.id.mIvEmpty).setImageResource(R.mipmap.icon_empty)

        appealHistoryAdapter = AppealHistoryAdapter(this)
        mRvAppeal.layoutManager = LinearLayoutManager(this)
        mRvAppeal.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this, 8f)))
        mRvAppeal.adapter = appealHistoryAdapter

        // Assumes the presenter has already been injected through initView before initViews runs;
        // otherwise the lateinit presenter access fails.
        presenter.loadAppealHistory(AppPrefsUtils.getString("key_sp_user_id"))

        appealHistoryAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<CarAppealResp> {
            override fun onItemClick(item: CarAppealResp, position: Int) {
                // A tap on a record with any status other than 1, 2 or 3 does nothing.
                when (item.status) {
                    1 -> AlertView("审核中", "正在审核中，请您耐心等待...", "取消", arrayOf("确认"), null, this@CarAppealHistoryActivity, AlertView.Style.Alert, null).show()
                    2 -> AlertView("审核通过", "恭喜您，您的申诉已通过", "取消", arrayOf("确认"), null, this@CarAppealHistoryActivity, AlertView.Style.Alert, null).show()
                    3 -> {
                        // The callback is replaced on every tap, so the reused dialog shows the
                        // reason of the record tapped most recently.
                        appealDialog.setAppealCallBack(object :AppealCallBack{
                            override fun getAppealReason(): String {
                                return item.auditResultResult
                            }
                        })
                        appealDialog.show()
                    }
                }
            }
        })
    }

    override fun showAppealHistory(list: List<CarAppealResp>?) {
        // A null or empty list shows the empty view. In that case the adapter is not given new
        // data, so any earlier rows stay in it, hidden.
        if (list != null && list.size > 0) {
            appealHistoryAdapter.setData(list)
            emptyView.visibility = View.GONE
            mRvAppeal.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            mRvAppeal.visibility = View.GONE
        }
    }
}

/*
 * Shows the user's parking records as a paged list with pull-to-refresh and load-more. Once the
 * presenter is injected and given this activity as its view, onCreate builds the list and requests
 * page 1 for the stored user id. The refresh callbacks change currentPage and then request again.
 * Each result comes back through showParkingLog, which reads currentPage to decide between
 * replacing and appending and stores totalPages for the next load-more check.
 */
package com.garsafen.ezstop.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.jaeger.library.StatusBarUtil
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.ezstop.R
import com.garsafen.ezstop.data.protocol.EzStopResp
import com.garsafen.ezstop.injection.component.DaggerEzStopComponent
import com.garsafen.ezstop.injection.module.EzStopModule
import com.garsafen.ezstop.presenter.EzStopPresenter
import com.garsafen.ezstop.presenter.view.EzStopView
import com.garsafen.ezstop.ui.adapter.EzStopAdapter

import kotlinx.android.synthetic.main.activity_ezstop.*

class EzStopActivity : BaseMvpActivity<EzStopPresenter>(), BGARefreshLayout.BGARefreshLayoutDelegate, EzStopView {

    /**
     * 当前页
     */
    private var currentPage = 1

    /**
     * 总页数
     */
    private var totalPages = 1

    /**
     * ViewStub 布局,显示无数据信息
     */
    private lateinit var emptyView: View

    // Injects presenter and attaches this activity as its view; every loadParkingLog call below
    // relies on both.
    override fun initView() {
        DaggerEzStopComponent.builder()
            .activityComponent(activityComponent)
            .ezStopModule(EzStopModule())
            .build()
            .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ezstop)
        // initComponent already calls the presenter, so the presenter must be injected and its
        // view set before this point.
        initComponent()
        initRefreshLayout()
    }

    private lateinit var ezStopAdapter: EzStopAdapter

    private fun initComponent() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.common_black))
        // The stub is inflated once here, and showParkingLog toggles this view, so it must exist
        // before the first result arrives.
        emptyView = findViewById<ViewStub>(R.id.mViewStub).inflate()
        emptyView.findViewById<TextView>(R.id.mTvEmptyContent).text = "暂无停车记录"
        mRVEzStop.layoutManager = LinearLayoutManager(BaseApplication.appContext)
        ezStopAdapter = EzStopAdapter(this)
        mRVEzStop.setHasFixedSize(true)
        mRVEzStop.adapter = ezStopAdapter
        presenter.loadParkingLog(AppPrefsUtils.getString("key_sp_user_id"), currentPage)
    }


    private fun initRefreshLayout() {
        mRefreshLayout.setDelegate(this)
        mRefreshLayout.setRefreshViewHolder(BGANormalRefreshViewHolder(this, true).apply {
            setLoadMoreBackgroundColorRes(R.color.common_bg)
            setRefreshViewBackgroundColorRes(R.color.common_bg)
        })
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // totalPages stays 1 until a response arrives, so load-more is refused before then. With 3
        // pages and currentPage 2, page 3 is requested and true keeps the footer loading; at page
        // 3, false stops it.
        if (currentPage < totalPages) {
            currentPage++
            presenter.loadParkingLog(AppPrefsUtils.getString("key_sp_user_id"), currentPage)
            return true
        } else {
            return false
        }
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // Resetting to 1 makes showParkingLog replace the list instead of appending to it.
        currentPage = 1
        presenter.loadParkingLog(AppPrefsUtils.getString("key_sp_user_id"), currentPage)
    }

    override fun showParkingLog(ezStopResp: EzStopResp?) {
        // Both indicators are closed because a response does not say which gesture requested it.
        mRefreshLayout.endLoadingMore()
        mRefreshLayout.endRefreshing()
        // A null response changes nothing but the indicators.
        ezStopResp?.let {
            totalPages = it.pages
            val list = it.list
            if (list != null && list.isNotEmpty()) {
                if (currentPage == 1) {
                    ezStopAdapter.setData(list)
                } else {
                    ezStopAdapter.dataList.addAll(list)
                    ezStopAdapter.notifyDataSetChanged()
                }
                emptyView.visibility = View.GONE
                mRefreshLayout.visibility = View.VISIBLE
            } else {
                // An empty or null list on any page, not only the first, hides the whole list and
                // shows the empty view.
                mRefreshLayout.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        }
    }
}

package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView

/**
 * FeedBackView接口，用于用户意见反馈的视图接口
 */
interface FeedBackView : BaseView{

    /**
     * 显示意见反馈结果
     */
    fun showFeedBackResult(msg:String)
}

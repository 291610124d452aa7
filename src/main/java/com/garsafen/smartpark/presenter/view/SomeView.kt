package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.SomeResp

/**
 * SomeView接口，用于提交附加查询信息的视图接口
 */
interface SomeView : BaseView {

    /**
     * 显示查询结果
     */
    fun showSomeResult(some: SomeResp)

    /**
     * 显示结果代码
     */
    fun showSomeCode(code: Int)
}

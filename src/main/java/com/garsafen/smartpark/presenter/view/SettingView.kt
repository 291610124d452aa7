package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.smartpark.data.protocol.UpdateVersionResp

/**
 * SettingView接口，用于显示基本设置信息的视图接口
 */
interface SettingView : BaseView {

    /**
     * 显示版本更新
     */
    fun showVersionUpdate(updateResp: UpdateVersionResp?)

    /**
     * 显示设置状态
     */
    fun showSettingMessage(msg: String)
}

package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.myvip.data.protocol.VipInfoResp
import com.garsafen.smartpark.data.protocol.HeadImageResp
import com.garsafen.usercenter.data.protocol.UserInfoResp

/**
 * LeftMenuView接口，用于显示左侧头像信息的视图接口
 */

interface LeftMenuView : BaseView {

    /**
     * 显示VIP会员信息
     */
    fun showVipInfo(vipInfo: VipInfoResp?)

    /**
     * 显示头像
     */
    fun showHeadImage(headImage: HeadImageResp)

    /**
     * 显示用户信息
     */
    fun showUserInfo(userInfo: UserInfoResp?)
}

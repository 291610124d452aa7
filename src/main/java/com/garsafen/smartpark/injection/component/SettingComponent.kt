/*
 * Dagger component that injects the feedback and settings screens from SettingModule and
 * UserModule, with other dependencies taken from ActivityComponent. Both targets get the same
 * bindings, so a screen needing other services must be given its own component or module.
 */
package com.garsafen.smartpark.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.smartpark.injection.moudle.SettingModule
import com.garsafen.smartpark.ui.activity.FeedBackActivity
import com.garsafen.smartpark.ui.activity.SettingActivity
import com.garsafen.usercenter.injection.module.UserModule

import dagger.Component

/**
 * Describe : 设置组件
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(SettingModule::class, UserModule::class))
interface SettingComponent {
    fun inject(feedBackActivity: FeedBackActivity)
    fun inject(settingActivity: SettingActivity)
}

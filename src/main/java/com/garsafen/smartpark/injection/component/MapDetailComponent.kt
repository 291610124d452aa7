/*
 * Dagger component for the main screen that fills MainActivity's @Inject fields from the
 * map-detail, parking and setting service bindings. Any other dependency comes from the provision
 * methods of the ActivityComponent, which must be supplied when the component is built.
 */
package com.garsafen.smartpark.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.smartpark.injection.moudle.MapDetailModule
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.injection.moudle.SettingModule
import com.garsafen.smartpark.ui.activity.MainActivity

import dagger.Component

/**
 * Describe : 主界面组件
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(MapDetailModule::class, ParkingModule::class, SettingModule::class))
interface MapDetailComponent {
    fun inject(mainActivity: MainActivity)
}

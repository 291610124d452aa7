/*
 * Dagger component that injects EzStopActivity, using bindings exposed by ActivityComponent plus
 * the service binding from EzStopModule, within PerComponentScope.
 */
package com.garsafen.ezstop.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.ezstop.injection.module.EzStopModule
import com.garsafen.ezstop.ui.activity.EzStopActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(EzStopModule::class))
interface EzStopComponent {

    fun inject(activity: EzStopActivity)
}

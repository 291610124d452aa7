/*
 * Dagger component, scoped per component, that combines bindings exposed by ActivityComponent with
 * PayModule's PayService binding and injects them into a PayActivity.
 */
package com.garsafen.paysdk.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.paysdk.injection.module.PayModule
import com.garsafen.paysdk.ui.activity.PayActivity

import dagger.Component

@PerComponentScope
@Component(dependencies= arrayOf(ActivityComponent::class), modules = arrayOf(PayModule::class))
interface PayComponent {
    fun inject(activity: PayActivity)
}

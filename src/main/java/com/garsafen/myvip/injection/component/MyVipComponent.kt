/*
 * Dagger component that injects the four VIP activities. It draws on bindings exposed by
 * ActivityComponent plus MyVipModule and PayModule. An activity builds it by supplying
 * activityComponent and both modules, then calls its own inject method.
 */
package com.garsafen.myvip.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.myvip.injection.moudle.MyVipModule
import com.garsafen.myvip.ui.activity.ClubCardActivity
import com.garsafen.myvip.ui.activity.GlodVipActivity
import com.garsafen.myvip.ui.activity.PlatNumCardActivity
import com.garsafen.myvip.ui.activity.PlatNumVipActivity
import com.garsafen.paysdk.injection.module.PayModule
import dagger.Component

/**
 * PerComponentScope ties any bindings scoped to it to one built component instance, so each
 * activity that builds its own component gets its own scoped objects.
 */
@PerComponentScope
@Component(
        dependencies = [ActivityComponent::class],
        modules = [MyVipModule::class, PayModule::class]
)
interface MyVipComponent {
    fun injectGlodVipActivity(glodVipActivity: GlodVipActivity)
    fun injectPlatNumCardActivity(platNumCardActivity: PlatNumCardActivity)
    fun injectPlatNumVipActivity(platNumVipActivity: PlatNumVipActivity)
    fun injectClubCardActivity(clubCardActivity: ClubCardActivity)
}

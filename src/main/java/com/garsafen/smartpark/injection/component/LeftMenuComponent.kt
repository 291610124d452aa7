/*
 * Dagger component that fills a LeftMenuFragment's @Inject members from the user, left-menu and
 * VIP modules, plus whatever ActivityComponent exposes. ActivityComponent must be supplied when
 * the component is built. Under PerComponentScope, scoped bindings last as long as one built
 * instance.
 */
package com.garsafen.smartpark.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.myvip.injection.moudle.MyVipModule
import com.garsafen.smartpark.injection.moudle.LeftMenuModule
import com.garsafen.smartpark.ui.fragment.LeftMenuFragment
import com.garsafen.usercenter.injection.module.UserModule

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(UserModule::class, LeftMenuModule::class, MyVipModule::class))
interface LeftMenuComponent {
    fun inject(leftMenuFragment: LeftMenuFragment)
}

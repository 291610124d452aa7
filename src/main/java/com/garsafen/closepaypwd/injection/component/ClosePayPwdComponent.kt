/*
 * Dagger component that injects the pay-password activities, drawing bindings from
 * ClosePayPwdModule and UserModule plus whatever ActivityComponent exposes. Building it requires
 * an ActivityComponent instance, and any binding scoped with PerComponentScope is created once per
 * component instance. Each inject method fills the @Inject members of one activity type.
 */
package com.garsafen.closepaypwd.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.closepaypwd.ui.activity.ClosePayDetailActivity
import com.garsafen.closepaypwd.ui.activity.EnterPayPwdActivity
import com.garsafen.closepaypwd.ui.activity.ForgetPayPwdActivity
import com.garsafen.closepaypwd.ui.activity.ModifyPayPwdActivity
import com.garsafen.closepaypwd.ui.activity.OpenUpPayActivity
import com.garsafen.closepaypwd.ui.activity.SetConfirmPwdActivity
import com.garsafen.usercenter.injection.module.UserModule
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(ClosePayPwdModule::class,UserModule::class))
interface ClosePayPwdComponent {
    /**
     * Overloads are chosen by static type, so an instance passed here only gets the members Dagger
     * knows for OpenUpPayActivity.
     */
    fun inject(activity:OpenUpPayActivity)

    fun inject(activity:SetConfirmPwdActivity)

    fun inject(activity:EnterPayPwdActivity)

    fun inject(activity:ModifyPayPwdActivity)

    fun inject(activity:ForgetPayPwdActivity)

    fun inject(activity:ClosePayDetailActivity)
}

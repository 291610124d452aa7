/*
 * Dagger component for the user-center screens. It is built with a UserModule and an
 * ActivityComponent dependency, and fills the @Inject fields of the login, password-login,
 * register and reset-password activities, each through its own inject method.
 */
package com.garsafen.usercenter.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.usercenter.injection.module.UserModule
import com.garsafen.usercenter.ui.activity.ForgetPwdActivity
import com.garsafen.usercenter.ui.activity.LoginActivity
import com.garsafen.usercenter.ui.activity.PasswordLoginActivity
import com.garsafen.usercenter.ui.activity.RegisterActivity
import dagger.Component

@PerComponentScope
@Component(modules = arrayOf(UserModule::class), dependencies = arrayOf(ActivityComponent::class))
interface UserComponent
{
    fun injectLoginActivity(activity: LoginActivity)

    fun injectPasswordLoginActivity(activity: PasswordLoginActivity)

    fun injectRegisterActivity(activity: RegisterActivity)

    fun injectForgetPwdActivity(activity: ForgetPwdActivity)
}

/*
 * Binds the UserService interface to UserServiceImpl, which Dagger builds through its @Inject
 * constructor and returns unchanged.
 */
package com.garsafen.usercenter.injection.module

import com.garsafen.usercenter.service.impl.UserServiceImpl
import com.garsafen.usercenter.ui.service.UserService
import dagger.Module
import dagger.Provides

@Module
class UserModule
{
    @Provides
    fun provideUserService(userService: UserServiceImpl): UserService
    {
        return userService
    }
}

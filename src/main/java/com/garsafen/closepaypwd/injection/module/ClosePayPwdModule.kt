/*
 * Binds the ClosePayPwdService interface to ClosePayPwdServiceImpl, so every injection of the
 * interface receives an implementation that Dagger itself must be able to construct.
 */
package com.garsafen.closepaypwd.injection.module

import com.garsafen.closepaypwd.service.ClosePayPwdService
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl
import dagger.Module
import dagger.Provides

@Module
class ClosePayPwdModule {

    @Provides
    fun provideClosePayPwdService(closePayPwdService:ClosePayPwdServiceImpl): ClosePayPwdService {
        return closePayPwdService
    }

}

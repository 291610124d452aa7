/*
 * Binds the EzStopService interface to EzStopServiceImpl, which Dagger builds through its Inject
 * constructor; unscoped, so each request gets a new instance.
 */
package com.garsafen.ezstop.injection.module

import com.garsafen.ezstop.service.EzStopService
import com.garsafen.ezstop.service.impl.EzStopServiceImpl

import dagger.Module
import dagger.Provides

@Module
class EzStopModule {

    @Provides
    fun provideEzStopService(ezStopServiceImpl: EzStopServiceImpl): EzStopService = ezStopServiceImpl
}

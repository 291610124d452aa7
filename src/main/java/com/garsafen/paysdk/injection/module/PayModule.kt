/*
 * Binds the PayService interface to PayServiceImpl, which Dagger constructs itself, so injected
 * code depends only on the interface.
 */
package com.garsafen.paysdk.injection.module

import com.garsafen.paysdk.service.PayService
import com.garsafen.paysdk.service.impl.PayServiceImpl

import dagger.Module
import dagger.Provides

@Module
class PayModule {

    @Provides
    fun providePayService(payServiceImpl: PayServiceImpl):PayService = payServiceImpl

}

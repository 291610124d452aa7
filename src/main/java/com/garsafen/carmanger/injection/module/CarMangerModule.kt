/*
 * Binds the CarMangerService interface to CarMangerServiceImpl, which Dagger supplies as a
 * parameter and this method returns unchanged.
 */
package com.garsafen.carmanger.injection.module

import com.garsafen.carmanger.service.CarMangerService
import com.garsafen.carmanger.service.impl.CarMangerServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CarMangerModule {
    @Provides
    fun provideCarMangerService(carMangerServiceImpl: CarMangerServiceImpl): CarMangerService {
        return carMangerServiceImpl
    }
}

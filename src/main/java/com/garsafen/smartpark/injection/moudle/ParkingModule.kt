/*
 * Binds ParkingService to ParkingServiceImpl, so every presenter injecting the interface receives
 * the implementation Dagger supplies.
 */
package com.garsafen.smartpark.injection.moudle

import com.garsafen.smartpark.service.ParkingService
import com.garsafen.smartpark.service.impl.ParkingServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ParkingModule {
    @Provides
    fun provideParkingService(parkingServiceImpl: ParkingServiceImpl): ParkingService
            = parkingServiceImpl
}

/*
 * Binds MapDetailService to MapDetailServiceImpl, so injecting the interface yields whatever
 * implementation instance Dagger builds for this provider.
 */
package com.garsafen.smartpark.injection.moudle

import com.garsafen.smartpark.service.MapDetailService
import com.garsafen.smartpark.service.impl.MapDetailServiceImpl

import dagger.Module
import dagger.Provides

/**
 * Describe : 地图界面module
 */
@Module
class MapDetailModule {
    @Provides
    fun provideMapDetailService(mapDetailService: MapDetailServiceImpl): MapDetailService
            = mapDetailService
}

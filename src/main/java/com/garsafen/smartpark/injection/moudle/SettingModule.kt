/*
 * Binds SettingService to SettingServiceImpl, so anything injecting the interface receives that
 * implementation instance.
 */
package com.garsafen.smartpark.injection.moudle

import com.garsafen.smartpark.service.SettingService
import com.garsafen.smartpark.service.impl.SettingServiceImpl

import dagger.Module
import dagger.Provides

@Module
class SettingModule {
    @Provides
    fun provideSettingService(settingService: SettingServiceImpl): SettingService = settingService
}

/*
 * Binds LeftMenuService to LeftMenuServiceImpl, so anything injecting the interface receives the
 * implementation instance Dagger supplies.
 */
package com.garsafen.smartpark.injection.moudle

import com.garsafen.smartpark.service.LeftMenuService
import com.garsafen.smartpark.service.impl.LeftMenuServiceImpl

import dagger.Module
import dagger.Provides

@Module
class LeftMenuModule {
    @Provides
    fun provideLeftMenuService(leftMenuServiceImpl: LeftMenuServiceImpl): LeftMenuService
            = leftMenuServiceImpl
}

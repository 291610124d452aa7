/*
 * Binds MyVipService to MyVipServiceImpl, so MyVipPresenter receives the implementation along with
 * its injected repository.
 */
package com.garsafen.myvip.injection.moudle

import com.garsafen.myvip.service.MyVipService
import com.garsafen.myvip.service.impl.MyVipServiceImpl
import dagger.Module
import dagger.Provides

@Module
class MyVipModule {
    @Provides
    fun provideMyVipService(
            myVipServiceImpl: MyVipServiceImpl
    ): MyVipService = myVipServiceImpl
}

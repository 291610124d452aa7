/*
 * Declares a Dagger module that exposes the application object as a singleton Context, so injected
 * Context values are the application rather than an activity.
 */
package com.garsafen.baselibrary.injection.module

import android.content.Context
import com.garsafen.baselibrary.common.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * 全局Module，提供单例的Context
 */
@Module
class AppModule(private val context: BaseApplication) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }

}

/*
 * Declares a Dagger module that hands the Activity passed to its constructor to the graph, scoped
 * by ActivityScope so one component reuses it.
 */
package com.garsafen.baselibrary.injection.module

import android.app.Activity
import com.garsafen.baselibrary.injection.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * 在inject包下可以定义多个Module
 * 在这里我定义了一个Activity的Module
 * @ActivityScope是个自定义注解
 */
@Module
class AcitivityModule(private val activity: Activity) {
    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }
}

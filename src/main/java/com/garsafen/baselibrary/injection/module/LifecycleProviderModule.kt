/*
 * Declares a Dagger module that supplies the LifecycleProvider given at construction, which
 * BasePresenter injects and execute uses to bind streams.
 */
package com.garsafen.baselibrary.injection.module

import com.trello.rxlifecycle.LifecycleProvider
import dagger.Module
import dagger.Provides

/**
 * 在inject包下可以定义多个Module
 * 在这里我定义了一个LifecycleProvider的Module
 */
@Module
class LifecycleProviderModule(private val lifecycleProvider: LifecycleProvider<*>) {
    @Provides
    fun provideLifecycleProvider(): LifecycleProvider<*> {
        return lifecycleProvider
    }
}

/*
 * Declares a Dagger component under ActivityScope that depends on AppComponent and pulls in the
 * activity and lifecycle modules. Its two methods expose a Context and a LifecycleProvider, so
 * components or classes that build on it can receive them.
 */
package com.garsafen.baselibrary.injection.component

import android.content.Context
import com.trello.rxlifecycle.LifecycleProvider
import com.garsafen.baselibrary.injection.ActivityScope
import com.garsafen.baselibrary.injection.module.AcitivityModule
import com.garsafen.baselibrary.injection.module.LifecycleProviderModule
import com.garsafen.baselibray.injection.component.AppComponent
import dagger.Component

/**
 * 在inject包下可以定义多个Component
 * 在这里我定义了一个Activity的Component
 * @ActivityScope是个自定义注解
 */
@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(AcitivityModule::class, LifecycleProviderModule::class))
interface ActivityComponent {

    fun provideContext(): Context

    /**
     * LifecycleProviderModule supplies this binding without a scope, so each request returns the
     * instance that module was constructed with.
     */
    fun provideLifecycleProvider(): LifecycleProvider<*>
}

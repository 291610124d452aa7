/*
 * Singleton-scoped Dagger component whose graph comes from AppModule. Its single method hands out
 * the Context that AppModule must provide.
 */
package com.garsafen.baselibray.injection.component

import android.content.Context

import com.garsafen.baselibrary.injection.module.AppModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(AppModule::class)])
interface AppComponent {
    //暴露上下文，将其提供给我们的其他模块
    fun getContext(): Context
}

/*
 * A custom Dagger scope kept at runtime and applied to ActivityComponent and its activity binding.
 */
package com.garsafen.baselibrary.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

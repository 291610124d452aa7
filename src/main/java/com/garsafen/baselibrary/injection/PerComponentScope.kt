/*
 * A second runtime-retained Dagger scope annotation that lets bindings be shared within one
 * component.
 */
package com.garsafen.baselibrary.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerComponentScope

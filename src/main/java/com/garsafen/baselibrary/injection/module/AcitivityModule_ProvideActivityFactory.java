/*
 * Adapts AcitivityModule.provideActivity to Dagger's Factory interface. Each get() calls the
 * module again, and a null result fails at once with a NullPointerException.
 * DaggerActivityComponent wraps this factory in DoubleCheck, so there it runs at most once.
 */
package com.garsafen.baselibrary.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AcitivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final AcitivityModule module;

  public AcitivityModule_ProvideActivityFactory(AcitivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(AcitivityModule module) {
    return new AcitivityModule_ProvideActivityFactory(module);
  }
}

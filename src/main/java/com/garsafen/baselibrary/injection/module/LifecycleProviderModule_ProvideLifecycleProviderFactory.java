/*
 * Adapts LifecycleProviderModule.provideLifecycleProvider to Dagger's Factory interface. Each
 * get() calls the module again, and a null result throws a NullPointerException.
 */
package com.garsafen.baselibrary.injection.module;

import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleProviderModule_ProvideLifecycleProviderFactory implements Factory<LifecycleProvider<?>> {
  private final LifecycleProviderModule module;

  public LifecycleProviderModule_ProvideLifecycleProviderFactory(LifecycleProviderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LifecycleProvider<?> get() {
    return provideLifecycleProvider();
  }

  public LifecycleProvider<?> provideLifecycleProvider() {
    return Preconditions.checkNotNull(module.provideLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerActivityComponent uses this factory without DoubleCheck, so every
   * provideLifecycleProvider call on the component reaches the module again instead of reusing an
   * earlier instance.
   */
  public static Factory<LifecycleProvider<?>> create(LifecycleProviderModule module) {
    return new LifecycleProviderModule_ProvideLifecycleProviderFactory(module);
  }
}

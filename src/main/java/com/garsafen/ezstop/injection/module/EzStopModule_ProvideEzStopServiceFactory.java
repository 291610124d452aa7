/*
 * Supplies an EzStopService by taking an EzStopServiceImpl from the given provider on each get()
 * and handing it to the module's provideEzStopService method. This class caches nothing, so what
 * repeated calls share depends only on the provider and the module.
 */
package com.garsafen.ezstop.injection.module;

import com.garsafen.ezstop.service.EzStopService;
import com.garsafen.ezstop.service.impl.EzStopServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EzStopModule_ProvideEzStopServiceFactory implements Factory<EzStopService> {
  private final EzStopModule module;
  private final Provider<EzStopServiceImpl> serviceProvider;

  public EzStopModule_ProvideEzStopServiceFactory(EzStopModule module,
      Provider<EzStopServiceImpl> serviceProvider) {
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EzStopService get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideEzStopService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EzStopService> create(EzStopModule module,
      Provider<EzStopServiceImpl> serviceProvider) {
    return new EzStopModule_ProvideEzStopServiceFactory(module, serviceProvider);
  }
}

/*
 * Adapts CarMangerModule's service method to a Factory: each get() pulls a CarMangerServiceImpl
 * from the given provider and passes it to module.provideCarMangerService, returning what the
 * module hands back. Nothing is cached, so each get() repeats both steps.
 */
package com.garsafen.carmanger.injection.module;

import com.garsafen.carmanger.service.CarMangerService;
import com.garsafen.carmanger.service.impl.CarMangerServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarMangerModule_ProvideCarMangerServiceFactory implements Factory<CarMangerService> {
  private final CarMangerModule module;

  private final Provider<CarMangerServiceImpl> serviceProvider;

  @Override
  public CarMangerService get() {
    return provideCarMangerService();
  }

  public CarMangerModule_ProvideCarMangerServiceFactory(
      CarMangerModule module, Provider<CarMangerServiceImpl> serviceProvider) {
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public CarMangerService provideCarMangerService() {
    // A null return from the module throws NullPointerException with this message, rather than
    // passing null on to the presenters that receive the service.
    return Preconditions.checkNotNull(
        module.provideCarMangerService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarMangerService> create(
      CarMangerModule module, Provider<CarMangerServiceImpl> serviceProvider) {
    return new CarMangerModule_ProvideCarMangerServiceFactory(module, serviceProvider);
  }
}

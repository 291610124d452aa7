/*
 * Adapts MyVipModule.provideMyVipService into a Dagger Factory of MyVipService. Each get() asks
 * serviceProvider for a MyVipServiceImpl, hands it to the module and returns what the module gives
 * back.
 */
package com.garsafen.myvip.injection.moudle;

import com.garsafen.myvip.service.MyVipService;
import com.garsafen.myvip.service.impl.MyVipServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyVipModule_ProvideMyVipServiceFactory implements Factory<MyVipService> {
  private final MyVipModule module;
  private final Provider<MyVipServiceImpl> serviceProvider;

  public MyVipModule_ProvideMyVipServiceFactory(MyVipModule module,
      Provider<MyVipServiceImpl> serviceProvider) {
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyVipService get() {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of passing the null on.
    return Preconditions.checkNotNull(
        module.provideMyVipService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyVipService> create(MyVipModule module,
      Provider<MyVipServiceImpl> serviceProvider) {
    return new MyVipModule_ProvideMyVipServiceFactory(module, serviceProvider);
  }
}

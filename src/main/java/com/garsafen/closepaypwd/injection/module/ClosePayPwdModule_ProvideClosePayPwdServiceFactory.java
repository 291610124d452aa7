/*
 * Supplies a ClosePayPwdService on demand. It takes a ClosePayPwdServiceImpl from the held
 * provider and passes it through the module's provideClosePayPwdService method. The constructor
 * and create only store the module and provider, so no work happens until get(), and each get()
 * asks the provider again and re-runs the module method.
 */
package com.garsafen.closepaypwd.injection.module;

import com.garsafen.closepaypwd.service.ClosePayPwdService;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClosePayPwdModule_ProvideClosePayPwdServiceFactory implements Factory<ClosePayPwdService> {
  private final ClosePayPwdModule module;

  private final Provider<ClosePayPwdServiceImpl> serviceProvider;

  public ClosePayPwdModule_ProvideClosePayPwdServiceFactory(
      ClosePayPwdModule module, Provider<ClosePayPwdServiceImpl> serviceProvider) {
    // The asserts only run when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored here and only fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ClosePayPwdService get() {
    // If provideClosePayPwdService returns null, this turns it into a NullPointerException with
    // the message below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideClosePayPwdService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClosePayPwdService> create(
      ClosePayPwdModule module, Provider<ClosePayPwdServiceImpl> serviceProvider) {
    return new ClosePayPwdModule_ProvideClosePayPwdServiceFactory(module, serviceProvider);
  }
}

/*
 * Turns UserModule.provideUserService into a Factory. Each get first takes a UserServiceImpl from
 * the wrapped provider and passes it to the module. A null result is rejected with a
 * NullPointerException.
 */
package com.garsafen.usercenter.injection.module;

import com.garsafen.usercenter.service.impl.UserServiceImpl;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final UserModule module;

  private final Provider<UserServiceImpl> provider;

  public UserModule_ProvideUserServiceFactory(
      UserModule module, Provider<UserServiceImpl> provider) {
    // These asserts act only when assertions are enabled; otherwise a null module or provider
    // fails at the first get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
        module.provideUserService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(
      UserModule module, Provider<UserServiceImpl> provider) {
    return new UserModule_ProvideUserServiceFactory(module, provider);
  }
}

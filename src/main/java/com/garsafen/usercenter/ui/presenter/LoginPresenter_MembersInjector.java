/*
 * Fills a LoginPresenter's lifecycleProvider, context and userService fields, each from its own
 * Provider held for the injector's lifetime and read once per injection. LoginPresenter_Factory
 * applies a MembersInjector of this type right after constructing a presenter, so these fields are
 * set before the presenter is handed out.
 */
package com.garsafen.usercenter.ui.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProviderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public LoginPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProviderProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // Each assert runs only with Java assertions enabled; without them a null provider is kept and
    // shows up as a NullPointerException in injectMembers.
    assert lifecycleProviderProvider != null;
    this.lifecycleProviderProvider = lifecycleProviderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProviderProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new LoginPresenter_MembersInjector(
        lifecycleProviderProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order, and a provider that throws leaves the later fields unset.
    instance.lifecycleProvider = lifecycleProviderProvider.get();
    instance.context = contextProvider.get();
    instance.userService = userServiceProvider.get();
  }
}

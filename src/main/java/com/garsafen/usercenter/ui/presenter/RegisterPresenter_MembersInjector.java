/*
 * Sets a RegisterPresenter's lifecycleProvider, context and userService from three Providers
 * captured at construction; create() only forwards to the constructor. It mirrors the
 * LoginPresenter injector field for field, and RegisterPresenter_Factory runs an injector of this
 * type on every presenter it builds, so the fields are filled before anyone receives the
 * presenter.
 */
package com.garsafen.usercenter.ui.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProviderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public RegisterPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProviderProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    assert lifecycleProviderProvider != null;
    this.lifecycleProviderProvider = lifecycleProviderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProviderProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new RegisterPresenter_MembersInjector(
        lifecycleProviderProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    // A null presenter throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments happen in this order; if a provider throws, the fields after it keep their
    // previous values.
    instance.lifecycleProvider = lifecycleProviderProvider.get();
    instance.context = contextProvider.get();
    instance.userService = userServiceProvider.get();
  }
}

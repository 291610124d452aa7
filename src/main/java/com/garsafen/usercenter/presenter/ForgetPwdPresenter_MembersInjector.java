/*
 * Fills a ForgetPwdPresenter's lifecycleProvider, context and userService fields from three
 * providers handed in at construction. injectMembers simply delegates to injectPresenter, which
 * asks every provider for a value on every call.
 */
package com.garsafen.usercenter.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdPresenter_MembersInjector implements MembersInjector<ForgetPwdPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> context;

  private final Provider<UserService> userService;

  public ForgetPwdPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context,
      Provider<UserService> userService) {
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert userService != null;
    this.userService = userService;
  }

  public static MembersInjector<ForgetPwdPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context,
      Provider<UserService> userService) {
    return new ForgetPwdPresenter_MembersInjector(lifecycleProvider, context, userService);
  }

  @Override
  public void injectMembers(ForgetPwdPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(ForgetPwdPresenter instance) {
    // A null target fails with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a later provider throws, the earlier fields stay assigned
    // and the rest keep their old values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    // With the wiring in DaggerUserComponent, this builds a fresh user service, and with it a
    // fresh repository, for each presenter.
    instance.userService = userService.get();
  }
}

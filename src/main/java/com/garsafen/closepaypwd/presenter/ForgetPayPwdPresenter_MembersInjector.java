/*
 * Sets four injected fields of a ForgetPayPwdPresenter from providers held since construction: the
 * lifecycle provider, the context, a UserService and a ClosePayPwdService. Unlike the other
 * presenter injectors in this package, it also supplies a UserService.
 * ForgetPayPwdPresenter_Factory calls injectMembers right after building each presenter.
 */
package com.garsafen.closepaypwd.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.closepaypwd.service.ClosePayPwdService;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPayPwdPresenter_MembersInjector
    implements MembersInjector<ForgetPayPwdPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ClosePayPwdService> closePayPwdServiceProvider;

  public ForgetPayPwdPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<ClosePayPwdService> closePayPwdServiceProvider) {
    // These asserts are skipped unless the JVM enables assertions. In that case a null provider is
    // accepted here and only fails as a NullPointerException when injectMembers calls get() on it.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert closePayPwdServiceProvider != null;
    this.closePayPwdServiceProvider = closePayPwdServiceProvider;
  }

  @Override
  public void injectMembers(ForgetPayPwdPresenter instance) {
    // A null target is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call queries all four providers again, in this order. A provider that throws leaves
    // the fields assigned before it already set on the instance.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.userService = userServiceProvider.get();
    instance.closePayPwdService = closePayPwdServiceProvider.get();
  }

  public static MembersInjector<ForgetPayPwdPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<ClosePayPwdService> closePayPwdServiceProvider) {
    return new ForgetPayPwdPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider, closePayPwdServiceProvider);
  }
}

/*
 * Fills a SetConfirmPwdPresenter's lifecycleProvider, context and closePayPwdService fields by
 * direct assignment from three providers stored at construction. SetConfirmPwdPresenter_Factory
 * calls injectMembers right after it constructs each presenter, which requires these fields to be
 * accessible from this package.
 */
package com.garsafen.closepaypwd.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.closepaypwd.service.ClosePayPwdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetConfirmPwdPresenter_MembersInjector
    implements MembersInjector<SetConfirmPwdPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ClosePayPwdService> closePayPwdServiceProvider;

  public SetConfirmPwdPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ClosePayPwdService> closePayPwdServiceProvider) {
    // With assertions disabled these lines do nothing. A null provider would then be stored and
    // only surface as a NullPointerException during injectMembers.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert closePayPwdServiceProvider != null;
    this.closePayPwdServiceProvider = closePayPwdServiceProvider;
  }

  @Override
  public void injectMembers(SetConfirmPwdPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three providers are asked again on every call, in this order. If one throws, the fields
    // set before it remain changed on the instance.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.closePayPwdService = closePayPwdServiceProvider.get();
  }

  public static MembersInjector<SetConfirmPwdPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ClosePayPwdService> closePayPwdServiceProvider) {
    return new SetConfirmPwdPresenter_MembersInjector(
        lifecycleProvider, contextProvider, closePayPwdServiceProvider);
  }
}

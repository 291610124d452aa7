/*
 * Fills the injectable fields of an existing EzStopPresenter from three providers: lifecycle
 * provider, context and service. Each injectMembers call asks every provider again, so whether
 * presenters share instances depends on how those providers were built.
 */
package com.garsafen.ezstop.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.ezstop.service.EzStopService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EzStopPresenter_MembersInjector implements MembersInjector<EzStopPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> context;

  private final Provider<EzStopService> service;

  public EzStopPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context, Provider<EzStopService> service) {
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert service != null;
    this.service = service;
  }

  public static MembersInjector<EzStopPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context,
      Provider<EzStopService> service) {
    return new EzStopPresenter_MembersInjector(lifecycleProvider, context, service);
  }

  @Override
  public void injectMembers(EzStopPresenter instance) {
    // Null is rejected before any provider is queried, so no provider runs for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider throws, the fields after it stay unset.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.ezStopService = service.get();
  }
}

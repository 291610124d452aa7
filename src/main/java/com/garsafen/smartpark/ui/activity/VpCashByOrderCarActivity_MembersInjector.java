/*
 * Injects a VpFetchCarInfoPresenter into VpCashByOrderCarActivity's presenter field, taking a
 * fresh value from the held provider on every injectMembers call. create returns a new injector
 * around the given provider and does nothing more.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.VpFetchCarInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills VpCashByOrderCarActivity.presenter with one
 * VpFetchCarInfoPresenter from the provider per injectMembers call.
 */
public final class VpCashByOrderCarActivity_MembersInjector implements MembersInjector<VpCashByOrderCarActivity> {
  private final Provider<VpFetchCarInfoPresenter> presenterProvider;

  public VpCashByOrderCarActivity_MembersInjector(Provider<VpFetchCarInfoPresenter> presenterProvider) {
    // Active only when JVM assertions are enabled; otherwise a null provider is kept and fails at
    // the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VpCashByOrderCarActivity> create(Provider<VpFetchCarInfoPresenter> presenterProvider) {
    return new VpCashByOrderCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VpCashByOrderCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether activities share one presenter is decided by the provider, since this line asks it
    // again on every call.
    instance.presenter = presenterProvider.get();
  }
}

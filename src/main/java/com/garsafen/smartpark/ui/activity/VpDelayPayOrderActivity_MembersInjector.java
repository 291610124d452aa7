/*
 * Supplies VpDelayPayOrderActivity with a VpDelayPayOrderPresenter by asking the stored provider
 * on each injectMembers call and writing the result into the presenter field. The constructor and
 * create are interchangeable, and the provider they receive is final.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.VpDelayPayOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills VpDelayPayOrderActivity.presenter with one
 * VpDelayPayOrderPresenter from the provider per injectMembers call.
 */
public final class VpDelayPayOrderActivity_MembersInjector implements MembersInjector<VpDelayPayOrderActivity> {
  private final Provider<VpDelayPayOrderPresenter> presenterProvider;

  public VpDelayPayOrderActivity_MembersInjector(Provider<VpDelayPayOrderPresenter> presenterProvider) {
    // Runs only under enabled assertions; without them, a null provider fails later, when
    // injectMembers calls get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VpDelayPayOrderActivity> create(Provider<VpDelayPayOrderPresenter> presenterProvider) {
    return new VpDelayPayOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VpDelayPayOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already set, with one fresh get() per call.
    instance.presenter = presenterProvider.get();
  }
}

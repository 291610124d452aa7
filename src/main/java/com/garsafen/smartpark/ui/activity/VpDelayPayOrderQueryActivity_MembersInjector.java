/*
 * Supplies VpDelayPayOrderQueryActivity with its presenter through Dagger members injection.
 * create wraps the presenter Provider, and injectMembers asks that Provider for a presenter on
 * each call and stores it in the activity's presenter field. The field must be set before the
 * activity uses its presenter.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.VpDelayPayOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpDelayPayOrderQueryActivity_MembersInjector
    implements MembersInjector<VpDelayPayOrderQueryActivity> {
  private final Provider<VpDelayPayOrderPresenter> presenterProvider;

  public VpDelayPayOrderQueryActivity_MembersInjector(
      Provider<VpDelayPayOrderPresenter> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled, so a null Provider is otherwise
    // caught only later, when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VpDelayPayOrderQueryActivity> create(
      Provider<VpDelayPayOrderPresenter> presenterProvider) {
    return new VpDelayPayOrderQueryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VpDelayPayOrderQueryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection means the Provider's own scoping decides whether instances share a
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}

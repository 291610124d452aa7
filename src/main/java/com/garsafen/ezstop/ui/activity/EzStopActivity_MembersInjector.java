/*
 * Gives an EzStopActivity its presenter by setting the presenter field from the provider on each
 * injectMembers call; a null activity throws NullPointerException before the provider is queried.
 * When wired to EzStopPresenter_Factory, each injection receives a newly built presenter.
 */
package com.garsafen.ezstop.ui.activity;

import com.garsafen.ezstop.presenter.EzStopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EzStopActivity_MembersInjector implements MembersInjector<EzStopActivity> {
  private final Provider<EzStopPresenter> presenter;

  public EzStopActivity_MembersInjector(Provider<EzStopPresenter> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<EzStopActivity> create(Provider<EzStopPresenter> presenter) {
    return new EzStopActivity_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(EzStopActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}

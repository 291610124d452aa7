package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.FetchCarInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills CashByOrderActivity.presenter with one
 * FetchCarInfoPresenter from the provider per injectMembers call.
 */
public final class CashByOrderActivity_MembersInjector implements MembersInjector<CashByOrderActivity> {
  private final Provider<FetchCarInfoPresenter> presenterProvider;

  public CashByOrderActivity_MembersInjector(Provider<FetchCarInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashByOrderActivity> create(Provider<FetchCarInfoPresenter> presenterProvider) {
    return new CashByOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashByOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

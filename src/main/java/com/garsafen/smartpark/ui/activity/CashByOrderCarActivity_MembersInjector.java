package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.FetchCarInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills CashByOrderCarActivity.presenter with one
 * FetchCarInfoPresenter from the provider per injectMembers call.
 */
public final class CashByOrderCarActivity_MembersInjector implements MembersInjector<CashByOrderCarActivity> {
  private final Provider<FetchCarInfoPresenter> presenterProvider;

  public CashByOrderCarActivity_MembersInjector(Provider<FetchCarInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashByOrderCarActivity> create(Provider<FetchCarInfoPresenter> presenterProvider) {
    return new CashByOrderCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashByOrderCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

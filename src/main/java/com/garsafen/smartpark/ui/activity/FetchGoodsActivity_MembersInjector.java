package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.SomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills FetchGoodsActivity.presenter with one
 * SomePresenter from the provider per injectMembers call.
 */
public final class FetchGoodsActivity_MembersInjector implements MembersInjector<FetchGoodsActivity> {
  private final Provider<SomePresenter> presenterProvider;

  public FetchGoodsActivity_MembersInjector(Provider<SomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FetchGoodsActivity> create(Provider<SomePresenter> presenterProvider) {
    return new FetchGoodsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FetchGoodsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

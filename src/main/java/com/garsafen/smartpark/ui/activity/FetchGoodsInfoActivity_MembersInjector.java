/*
 * Builds an injector, through create or the constructor, that writes a FetchGoodsInfoPresenter
 * into an activity's presenter field. The provider is kept for the injector's whole life and is
 * asked again on every injectMembers call, so whether two activities share one presenter depends
 * only on that provider.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills FetchGoodsInfoActivity.presenter with one
 * FetchGoodsInfoPresenter from the provider per injectMembers call.
 */
public final class FetchGoodsInfoActivity_MembersInjector implements MembersInjector<FetchGoodsInfoActivity> {
  private final Provider<FetchGoodsInfoPresenter> presenterProvider;

  public FetchGoodsInfoActivity_MembersInjector(Provider<FetchGoodsInfoPresenter> presenterProvider) {
    // The assert runs only with JVM assertions enabled. Without them, a null provider is stored
    // and the first injectMembers call throws from presenterProvider.get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FetchGoodsInfoActivity> create(Provider<FetchGoodsInfoPresenter> presenterProvider) {
    return new FetchGoodsInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FetchGoodsInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check comes before the provider is touched, so a null activity fails without
    // creating a presenter.
    instance.presenter = presenterProvider.get();
  }
}

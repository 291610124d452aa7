/*
 * Fills GoodsByOrderActivity's presenter field from a Provider of FetchGoodsInfoPresenter, the
 * same presenter type that FetchGoodsInfoActivity receives. The injector holds only that provider,
 * so one instance can serve any number of activities, one get() per call.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills GoodsByOrderActivity.presenter with one
 * FetchGoodsInfoPresenter from the provider per injectMembers call.
 */
public final class GoodsByOrderActivity_MembersInjector implements MembersInjector<GoodsByOrderActivity> {
  private final Provider<FetchGoodsInfoPresenter> presenterProvider;

  public GoodsByOrderActivity_MembersInjector(Provider<FetchGoodsInfoPresenter> presenterProvider) {
    // Enforced only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodsByOrderActivity> create(Provider<FetchGoodsInfoPresenter> presenterProvider) {
    return new GoodsByOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodsByOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity must be non-null; the presenter is fetched only after that check passes.
    instance.presenter = presenterProvider.get();
  }
}

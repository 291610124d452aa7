package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.CarStatusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills CarParkActivity.presenter with one
 * CarStatusPresenter from the provider per injectMembers call.
 */
public final class CarParkActivity_MembersInjector implements MembersInjector<CarParkActivity> {
  private final Provider<CarStatusPresenter> presenterProvider;

  public CarParkActivity_MembersInjector(Provider<CarStatusPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarParkActivity> create(Provider<CarStatusPresenter> presenterProvider) {
    return new CarParkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarParkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

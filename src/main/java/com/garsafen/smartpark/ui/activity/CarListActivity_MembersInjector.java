package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.CarListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills CarListActivity.presenter with one
 * CarListPresenter from the provider per injectMembers call.
 */
public final class CarListActivity_MembersInjector implements MembersInjector<CarListActivity> {
  private final Provider<CarListPresenter> presenterProvider;

  public CarListActivity_MembersInjector(Provider<CarListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarListActivity> create(Provider<CarListPresenter> presenterProvider) {
    return new CarListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

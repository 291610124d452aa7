/*
 * Injects a CarAppealHistoryActivity by writing one value into its presenter field: a
 * CarAppealHistoryPresenter taken from the held Provider. The static create() is a shorthand for
 * the constructor, and the provider is kept for the injector's whole life.
 */
package com.garsafen.carmanger.ui.activity;

import com.garsafen.carmanger.presenter.CarAppealHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAppealHistoryActivity_MembersInjector implements MembersInjector<CarAppealHistoryActivity> {
  private final Provider<CarAppealHistoryPresenter> presenterProvider;

  public CarAppealHistoryActivity_MembersInjector(Provider<CarAppealHistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarAppealHistoryActivity> create(Provider<CarAppealHistoryPresenter> presenterProvider) {
    return new CarAppealHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarAppealHistoryActivity instance) {
    // Null targets are refused with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

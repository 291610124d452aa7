/*
 * Gives a CarAppealActivity its presenter. The stored CarAppealPresenter provider is consulted
 * once per injectMembers call, and the result is written straight into the activity's presenter
 * field.
 */
package com.garsafen.carmanger.ui.activity;

import com.garsafen.carmanger.presenter.CarAppealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAppealActivity_MembersInjector implements MembersInjector<CarAppealActivity> {
  private final Provider<CarAppealPresenter> presenterProvider;

  public CarAppealActivity_MembersInjector(Provider<CarAppealPresenter> presenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarAppealActivity> create(Provider<CarAppealPresenter> presenterProvider) {
    return new CarAppealActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarAppealActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Turns a members injector into a Factory for CarAppealPresenter: each get() constructs a fresh
 * presenter, lets the injector fill its fields, and returns it.
 */
package com.garsafen.carmanger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarAppealPresenter_Factory implements Factory<CarAppealPresenter> {
  private final MembersInjector<CarAppealPresenter> membersInjector;

  @Override
  public CarAppealPresenter get() {
    return newInstance();
  }

  public CarAppealPresenter_Factory(MembersInjector<CarAppealPresenter> membersInjector) {
    // The non-null check runs only when assertions are enabled in the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CarAppealPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new CarAppealPresenter());
  }

  public static Factory<CarAppealPresenter> create(
      MembersInjector<CarAppealPresenter> membersInjector) {
    return new CarAppealPresenter_Factory(membersInjector);
  }
}

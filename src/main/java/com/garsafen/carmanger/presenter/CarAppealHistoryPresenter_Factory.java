/*
 * Produces CarAppealHistoryPresenter objects by constructing one with no arguments and handing it
 * to the members injector; MembersInjectors.injectMembers returns that same instance once its
 * fields are set.
 */
package com.garsafen.carmanger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarAppealHistoryPresenter_Factory implements Factory<CarAppealHistoryPresenter> {
  private final MembersInjector<CarAppealHistoryPresenter> membersInjector;

  @Override
  public CarAppealHistoryPresenter get() {
    return newInstance();
  }

  public CarAppealHistoryPresenter_Factory(
      MembersInjector<CarAppealHistoryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CarAppealHistoryPresenter newInstance() {
    // Each call makes a new presenter, so two get() calls never return the same object.
    return MembersInjectors.injectMembers(membersInjector, new CarAppealHistoryPresenter());
  }

  public static Factory<CarAppealHistoryPresenter> create(
      MembersInjector<CarAppealHistoryPresenter> membersInjector) {
    return new CarAppealHistoryPresenter_Factory(membersInjector);
  }
}

/*
 * Produces CarMangerServiceImpl objects on demand. Each get() builds a new instance with the
 * no-argument constructor and passes it through the stored MembersInjector, so callers never see
 * the service before its fields are filled.
 */
package com.garsafen.carmanger.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarMangerServiceImpl_Factory implements Factory<CarMangerServiceImpl> {
  private final MembersInjector<CarMangerServiceImpl> membersInjector;

  public CarMangerServiceImpl_Factory(MembersInjector<CarMangerServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CarMangerServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new CarMangerServiceImpl());
  }

  public static Factory<CarMangerServiceImpl> create(MembersInjector<CarMangerServiceImpl> membersInjector) {
    return new CarMangerServiceImpl_Factory(membersInjector);
  }
}

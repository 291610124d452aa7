package com.garsafen.smartpark.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Stands in for Dagger's generated factory: supplies ParkingServiceImpl instances whose fields are filled by
 * the given members injector.
 */
public final class ParkingServiceImpl_Factory implements Factory<ParkingServiceImpl> {
  private final MembersInjector<ParkingServiceImpl> membersInjector;

  public ParkingServiceImpl_Factory(MembersInjector<ParkingServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ParkingServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new ParkingServiceImpl());
  }

  public static Factory<ParkingServiceImpl> create(MembersInjector<ParkingServiceImpl> membersInjector) {
    return new ParkingServiceImpl_Factory(membersInjector);
  }
}

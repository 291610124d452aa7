package com.garsafen.smartpark.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Stands in for Dagger's generated factory: supplies MapDetailServiceImpl instances whose fields are filled by
 * the given members injector.
 */
public final class MapDetailServiceImpl_Factory implements Factory<MapDetailServiceImpl> {
  private final MembersInjector<MapDetailServiceImpl> membersInjector;

  public MapDetailServiceImpl_Factory(MembersInjector<MapDetailServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MapDetailServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new MapDetailServiceImpl());
  }

  public static Factory<MapDetailServiceImpl> create(MembersInjector<MapDetailServiceImpl> membersInjector) {
    return new MapDetailServiceImpl_Factory(membersInjector);
  }
}

package com.garsafen.smartpark.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Stands in for Dagger's generated factory: supplies LeftMenuServiceImpl instances whose fields are filled by
 * the given members injector.
 */
public final class LeftMenuServiceImpl_Factory implements Factory<LeftMenuServiceImpl> {
  private final MembersInjector<LeftMenuServiceImpl> membersInjector;

  public LeftMenuServiceImpl_Factory(MembersInjector<LeftMenuServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LeftMenuServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new LeftMenuServiceImpl());
  }

  public static Factory<LeftMenuServiceImpl> create(MembersInjector<LeftMenuServiceImpl> membersInjector) {
    return new LeftMenuServiceImpl_Factory(membersInjector);
  }
}

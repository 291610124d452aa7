/*
 * Creates a new EzStopServiceImpl with its no-argument constructor on each get() and passes it
 * through the members injector, which sets its repository field before the instance is returned.
 */
package com.garsafen.ezstop.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EzStopServiceImpl_Factory implements Factory<EzStopServiceImpl> {
  private final MembersInjector<EzStopServiceImpl> membersInjector;

  public EzStopServiceImpl_Factory(MembersInjector<EzStopServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EzStopServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new EzStopServiceImpl());
  }

  public static Factory<EzStopServiceImpl> create(MembersInjector<EzStopServiceImpl> membersInjector) {
    return new EzStopServiceImpl_Factory(membersInjector);
  }
}

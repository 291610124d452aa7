/*
 * Supplies MyVipServiceImpl objects. Each get() constructs a new one and runs it through
 * membersInjector, which sets its repository field, so the caller always receives a freshly built,
 * fully injected object.
 */
package com.garsafen.myvip.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyVipServiceImpl_Factory implements Factory<MyVipServiceImpl> {
  private final MembersInjector<MyVipServiceImpl> membersInjector;

  public MyVipServiceImpl_Factory(MembersInjector<MyVipServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyVipServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new MyVipServiceImpl());
  }

  public static Factory<MyVipServiceImpl> create(
      MembersInjector<MyVipServiceImpl> membersInjector) {
    return new MyVipServiceImpl_Factory(membersInjector);
  }
}

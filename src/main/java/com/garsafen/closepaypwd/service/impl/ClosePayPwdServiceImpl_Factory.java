/*
 * Builds ClosePayPwdServiceImpl objects for Dagger. Each get() constructs a new instance with the
 * no-argument constructor and passes it to the stored members injector, which fills its injected
 * fields before the instance is returned.
 */
package com.garsafen.closepaypwd.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ClosePayPwdServiceImpl_Factory implements Factory<ClosePayPwdServiceImpl> {
  private final MembersInjector<ClosePayPwdServiceImpl> membersInjector;

  public ClosePayPwdServiceImpl_Factory(MembersInjector<ClosePayPwdServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ClosePayPwdServiceImpl get() {
    // Nothing is cached, so every call yields a separate object that has been injected on its own.
    return MembersInjectors.injectMembers(membersInjector, new ClosePayPwdServiceImpl());
  }

  public static Factory<ClosePayPwdServiceImpl> create(
      MembersInjector<ClosePayPwdServiceImpl> membersInjector) {
    return new ClosePayPwdServiceImpl_Factory(membersInjector);
  }
}

/*
 * Builds UserServiceImpl objects: each get constructs a new service and runs the stored members
 * injector to set its repository field before returning it. The static create is how the component
 * wires it up.
 */
package com.garsafen.usercenter.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final MembersInjector<UserServiceImpl> membersInjector;

  public UserServiceImpl_Factory(MembersInjector<UserServiceImpl> membersInjector) {
    // This check runs only with assertions on; otherwise a null injector fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserServiceImpl get() {
    return createService();
  }

  public UserServiceImpl createService() {
    return MembersInjectors.injectMembers(membersInjector, new UserServiceImpl());
  }

  public static Factory<UserServiceImpl> create(MembersInjector<UserServiceImpl> membersInjector) {
    return new UserServiceImpl_Factory(membersInjector);
  }
}

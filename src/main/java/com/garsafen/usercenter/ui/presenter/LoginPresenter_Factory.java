/*
 * Builds a LoginPresenter with its no-argument constructor, then passes it through the stored
 * MembersInjector, so get() returns a presenter whose injected fields are already set.
 */
package com.garsafen.usercenter.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginPresenter get() {
    // Each get() call makes a new presenter; no instance is cached.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter());
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector) {
    return new LoginPresenter_Factory(membersInjector);
  }
}

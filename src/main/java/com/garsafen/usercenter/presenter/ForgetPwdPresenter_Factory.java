/*
 * Builds ForgetPwdPresenter objects: each get constructs a new presenter with its no-argument
 * constructor. It then runs the stored members injector on it, so its fields are set before any
 * caller receives it.
 */
package com.garsafen.usercenter.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgetPwdPresenter_Factory implements Factory<ForgetPwdPresenter> {
  private final MembersInjector<ForgetPwdPresenter> membersInjector;

  public ForgetPwdPresenter_Factory(MembersInjector<ForgetPwdPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ForgetPwdPresenter get() {
    return createPresenter();
  }

  public ForgetPwdPresenter createPresenter() {
    // The helper injects the presenter and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new ForgetPwdPresenter());
  }

  public static Factory<ForgetPwdPresenter> create(
      MembersInjector<ForgetPwdPresenter> membersInjector) {
    return new ForgetPwdPresenter_Factory(membersInjector);
  }
}

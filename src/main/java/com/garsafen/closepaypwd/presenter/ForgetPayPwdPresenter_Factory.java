/*
 * Creates a ForgetPayPwdPresenter with its no-argument constructor and passes it to the stored
 * members injector to set its injected fields. It then returns that same object.
 */
package com.garsafen.closepaypwd.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgetPayPwdPresenter_Factory implements Factory<ForgetPayPwdPresenter> {
  private final MembersInjector<ForgetPayPwdPresenter> forgetPayPwdPresenterMembersInjector;

  public ForgetPayPwdPresenter_Factory(
      MembersInjector<ForgetPayPwdPresenter> forgetPayPwdPresenterMembersInjector) {
    assert forgetPayPwdPresenterMembersInjector != null;
    this.forgetPayPwdPresenterMembersInjector = forgetPayPwdPresenterMembersInjector;
  }

  @Override
  public ForgetPayPwdPresenter get() {
    // Injection runs after the constructor returns, so any code in that constructor that reads the
    // injected fields gets null.
    return MembersInjectors.injectMembers(
        forgetPayPwdPresenterMembersInjector, new ForgetPayPwdPresenter());
  }

  public static Factory<ForgetPayPwdPresenter> create(
      MembersInjector<ForgetPayPwdPresenter> forgetPayPwdPresenterMembersInjector) {
    return new ForgetPayPwdPresenter_Factory(forgetPayPwdPresenterMembersInjector);
  }
}

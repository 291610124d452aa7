/*
 * Makes a SetConfirmPwdPresenter by calling its no-argument constructor and passing the object to
 * the stored members injector. It returns the same object once its injected fields are set.
 */
package com.garsafen.closepaypwd.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SetConfirmPwdPresenter_Factory implements Factory<SetConfirmPwdPresenter> {
  private final MembersInjector<SetConfirmPwdPresenter> setConfirmPwdPresenterMembersInjector;

  public SetConfirmPwdPresenter_Factory(
      MembersInjector<SetConfirmPwdPresenter> setConfirmPwdPresenterMembersInjector) {
    assert setConfirmPwdPresenterMembersInjector != null;
    this.setConfirmPwdPresenterMembersInjector = setConfirmPwdPresenterMembersInjector;
  }

  @Override
  public SetConfirmPwdPresenter get() {
    // Fields are injected only after the constructor finishes, so the constructor sees
    // lifecycleProvider, context and closePayPwdService as null.
    return MembersInjectors.injectMembers(
        setConfirmPwdPresenterMembersInjector, new SetConfirmPwdPresenter());
  }

  public static Factory<SetConfirmPwdPresenter> create(
      MembersInjector<SetConfirmPwdPresenter> setConfirmPwdPresenterMembersInjector) {
    return new SetConfirmPwdPresenter_Factory(setConfirmPwdPresenterMembersInjector);
  }
}

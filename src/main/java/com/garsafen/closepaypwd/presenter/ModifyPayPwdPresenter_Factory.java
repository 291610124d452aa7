/*
 * Creates a ModifyPayPwdPresenter through its no-argument constructor and runs the stored members
 * injector on it. It returns that same instance with its injected fields filled.
 */
package com.garsafen.closepaypwd.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ModifyPayPwdPresenter_Factory implements Factory<ModifyPayPwdPresenter> {
  private final MembersInjector<ModifyPayPwdPresenter> modifyPayPwdPresenterMembersInjector;

  public ModifyPayPwdPresenter_Factory(
      MembersInjector<ModifyPayPwdPresenter> modifyPayPwdPresenterMembersInjector) {
    assert modifyPayPwdPresenterMembersInjector != null;
    this.modifyPayPwdPresenterMembersInjector = modifyPayPwdPresenterMembersInjector;
  }

  @Override
  public ModifyPayPwdPresenter get() {
    // Because the fields are written only after construction, the presenter's constructor cannot
    // rely on context or closePayPwdService.
    return MembersInjectors.injectMembers(
        modifyPayPwdPresenterMembersInjector, new ModifyPayPwdPresenter());
  }

  public static Factory<ModifyPayPwdPresenter> create(
      MembersInjector<ModifyPayPwdPresenter> modifyPayPwdPresenterMembersInjector) {
    return new ModifyPayPwdPresenter_Factory(modifyPayPwdPresenterMembersInjector);
  }
}

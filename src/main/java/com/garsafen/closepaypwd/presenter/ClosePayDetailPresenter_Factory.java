/*
 * Builds a ClosePayDetailPresenter by calling its no-argument constructor. It then hands the new
 * object to the stored members injector, which fills its injected fields before get() returns that
 * same object.
 */
package com.garsafen.closepaypwd.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ClosePayDetailPresenter_Factory implements Factory<ClosePayDetailPresenter> {
  private final MembersInjector<ClosePayDetailPresenter> closePayDetailPresenterMembersInjector;

  public ClosePayDetailPresenter_Factory(
      MembersInjector<ClosePayDetailPresenter> closePayDetailPresenterMembersInjector) {
    assert closePayDetailPresenterMembersInjector != null;
    this.closePayDetailPresenterMembersInjector = closePayDetailPresenterMembersInjector;
  }

  @Override
  public ClosePayDetailPresenter get() {
    // The fields are set only after construction ends, so the presenter's constructor still sees
    // lifecycleProvider, context and closePayPwdService as null.
    return MembersInjectors.injectMembers(
        closePayDetailPresenterMembersInjector, new ClosePayDetailPresenter());
  }

  public static Factory<ClosePayDetailPresenter> create(
      MembersInjector<ClosePayDetailPresenter> closePayDetailPresenterMembersInjector) {
    return new ClosePayDetailPresenter_Factory(closePayDetailPresenterMembersInjector);
  }
}

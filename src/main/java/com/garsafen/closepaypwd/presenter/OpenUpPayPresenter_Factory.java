/*
 * Produces an OpenUpPayPresenter by constructing it with no arguments and running the stored
 * members injector on it. It then returns the filled-in instance.
 */
package com.garsafen.closepaypwd.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OpenUpPayPresenter_Factory implements Factory<OpenUpPayPresenter> {
  private final MembersInjector<OpenUpPayPresenter> openUpPayPresenterMembersInjector;

  public OpenUpPayPresenter_Factory(
      MembersInjector<OpenUpPayPresenter> openUpPayPresenterMembersInjector) {
    assert openUpPayPresenterMembersInjector != null;
    this.openUpPayPresenterMembersInjector = openUpPayPresenterMembersInjector;
  }

  @Override
  public OpenUpPayPresenter get() {
    // The injected fields are null inside the presenter's constructor, since they are set only
    // here, after it has run.
    return MembersInjectors.injectMembers(
        openUpPayPresenterMembersInjector, new OpenUpPayPresenter());
  }

  public static Factory<OpenUpPayPresenter> create(
      MembersInjector<OpenUpPayPresenter> openUpPayPresenterMembersInjector) {
    return new OpenUpPayPresenter_Factory(openUpPayPresenterMembersInjector);
  }
}

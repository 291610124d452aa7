/*
 * Builds an EzStopPresenter with its no-argument constructor and then runs the supplied members
 * injector on it, so every get() returns a new presenter whose injectable fields are already set.
 */
package com.garsafen.ezstop.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EzStopPresenter_Factory implements Factory<EzStopPresenter> {
  private final MembersInjector<EzStopPresenter> membersInjector;

  public EzStopPresenter_Factory(MembersInjector<EzStopPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EzStopPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new EzStopPresenter());
  }

  public static Factory<EzStopPresenter> create(MembersInjector<EzStopPresenter> membersInjector) {
    return new EzStopPresenter_Factory(membersInjector);
  }
}

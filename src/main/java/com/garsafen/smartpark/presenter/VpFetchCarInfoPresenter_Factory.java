/*
 * Hands out a newly constructed VpFetchCarInfoPresenter on each get call, running the stored
 * members injector on it right after the no-argument constructor. The dependency fields are filled
 * before return, so the constructor still sees them unset.
 */
package com.garsafen.smartpark.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VpFetchCarInfoPresenter_Factory implements Factory<VpFetchCarInfoPresenter> {
  private final MembersInjector<VpFetchCarInfoPresenter> membersInjector;
  public VpFetchCarInfoPresenter_Factory(
      MembersInjector<VpFetchCarInfoPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VpFetchCarInfoPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new VpFetchCarInfoPresenter());
  }

  public static Factory<VpFetchCarInfoPresenter> create(
      MembersInjector<VpFetchCarInfoPresenter> membersInjector) {  
      return new VpFetchCarInfoPresenter_Factory(membersInjector);
  }
}

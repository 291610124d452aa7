/*
 * Produces a new VpDelayPayOrderPresenter on every get call. The presenter is built with its
 * no-argument constructor and then handed to the stored members injector, which sets its
 * dependency fields before the object is returned to the caller.
 */
package com.garsafen.smartpark.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VpDelayPayOrderPresenter_Factory implements Factory<VpDelayPayOrderPresenter> {
  private final MembersInjector<VpDelayPayOrderPresenter> membersInjector;
  public VpDelayPayOrderPresenter_Factory(
      MembersInjector<VpDelayPayOrderPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VpDelayPayOrderPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new VpDelayPayOrderPresenter());
  }

  public static Factory<VpDelayPayOrderPresenter> create(
      MembersInjector<VpDelayPayOrderPresenter> membersInjector) {  
      return new VpDelayPayOrderPresenter_Factory(membersInjector);
  }
}

/*
 * Supplies a new VpHelpRequestPresenter from each get call by constructing it with no arguments
 * and passing it through the held members injector. The caller gets the presenter with its
 * dependency fields already set by that injector.
 */
package com.garsafen.smartpark.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VpHelpRequestPresenter_Factory implements Factory<VpHelpRequestPresenter> {
  private final MembersInjector<VpHelpRequestPresenter> membersInjector;
  public VpHelpRequestPresenter_Factory(MembersInjector<VpHelpRequestPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VpHelpRequestPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new VpHelpRequestPresenter());
  }

  public static Factory<VpHelpRequestPresenter> create(
      MembersInjector<VpHelpRequestPresenter> membersInjector) {  
      return new VpHelpRequestPresenter_Factory(membersInjector);
  }
}

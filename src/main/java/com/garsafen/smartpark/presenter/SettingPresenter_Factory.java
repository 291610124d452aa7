/*
 * Returns a fresh SettingPresenter from each get call. The no-argument constructor runs first, and
 * then the held members injector fills the dependency fields, so the constructor itself cannot use
 * them.
 */
package com.garsafen.smartpark.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new SettingPresenter());
  }

  public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector) {  
      return new SettingPresenter_Factory(membersInjector);
  }
}

package com.garsafen.smartpark.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Stands in for Dagger's generated factory: supplies SettingServiceImpl instances whose fields are filled by
 * the given members injector.
 */
public final class SettingServiceImpl_Factory implements Factory<SettingServiceImpl> {
  private final MembersInjector<SettingServiceImpl> membersInjector;

  public SettingServiceImpl_Factory(MembersInjector<SettingServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingServiceImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new SettingServiceImpl());
  }

  public static Factory<SettingServiceImpl> create(MembersInjector<SettingServiceImpl> membersInjector) {
    return new SettingServiceImpl_Factory(membersInjector);
  }
}

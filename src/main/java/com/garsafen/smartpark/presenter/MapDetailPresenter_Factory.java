/*
 * Builds a new MapDetailPresenter on every get call by running its no-argument constructor and
 * then passing the object to the stored members injector. The injector sets the dependency fields
 * before the presenter is returned.
 */
package com.garsafen.smartpark.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MapDetailPresenter_Factory implements Factory<MapDetailPresenter> {
  private final MembersInjector<MapDetailPresenter> membersInjector;
  public MapDetailPresenter_Factory(MembersInjector<MapDetailPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MapDetailPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new MapDetailPresenter());
  }

  public static Factory<MapDetailPresenter> create(MembersInjector<MapDetailPresenter> membersInjector) {  
      return new MapDetailPresenter_Factory(membersInjector);
  }
}

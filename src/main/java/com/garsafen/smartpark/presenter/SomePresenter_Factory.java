/*
 * Each get call constructs a new SomePresenter with its no-argument constructor and runs the
 * stored members injector on it. Callers therefore receive a presenter whose dependency fields are
 * already set.
 */
package com.garsafen.smartpark.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SomePresenter_Factory implements Factory<SomePresenter> {
  private final MembersInjector<SomePresenter> membersInjector;
  public SomePresenter_Factory(MembersInjector<SomePresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SomePresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new SomePresenter());
  }

  public static Factory<SomePresenter> create(MembersInjector<SomePresenter> membersInjector) {  
      return new SomePresenter_Factory(membersInjector);
  }
}

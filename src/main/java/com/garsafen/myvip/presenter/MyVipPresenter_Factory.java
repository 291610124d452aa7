/*
 * Builds MyVipPresenter instances. Each get() creates a new presenter with its no-argument
 * constructor, then passes it through membersInjector so that its injected fields are set before
 * it is returned.
 */
package com.garsafen.myvip.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyVipPresenter_Factory implements Factory<MyVipPresenter> {
  private final MembersInjector<MyVipPresenter> membersInjector;

  public MyVipPresenter_Factory(MembersInjector<MyVipPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyVipPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MyVipPresenter());
  }

  public static Factory<MyVipPresenter> create(MembersInjector<MyVipPresenter> membersInjector) {
    return new MyVipPresenter_Factory(membersInjector);
  }
}

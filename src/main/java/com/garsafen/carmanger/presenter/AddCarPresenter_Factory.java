/*
 * Builds a new AddCarPresenter on every get(): it calls the no-argument constructor, runs the
 * stored members injector on that object, and returns the same object with its fields filled.
 * Nothing is cached between calls.
 */
package com.garsafen.carmanger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddCarPresenter_Factory  implements Factory<AddCarPresenter> {
  private final MembersInjector<AddCarPresenter> membersInjector;

  @Override
  public AddCarPresenter get() {
    return newInstance();
  }

  public AddCarPresenter_Factory(MembersInjector<AddCarPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public AddCarPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new AddCarPresenter());
  }

  public static Factory<AddCarPresenter> create(MembersInjector<AddCarPresenter> membersInjector) {
    return new AddCarPresenter_Factory(membersInjector);
  }
}

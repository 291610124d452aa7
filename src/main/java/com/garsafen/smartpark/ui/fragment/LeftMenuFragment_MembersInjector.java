/*
 * Supplies LeftMenuFragment with its presenter through Dagger members injection. The presenter
 * Provider is held from create, and every injectMembers call takes a new value from it and writes
 * it into the fragment's presenter field after rejecting a null fragment.
 */
package com.garsafen.smartpark.ui.fragment;

import com.garsafen.smartpark.presenter.LeftMenuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeftMenuFragment_MembersInjector
    implements MembersInjector<LeftMenuFragment> {
  private final Provider<LeftMenuPresenter> presenterProvider;

  public LeftMenuFragment_MembersInjector(Provider<LeftMenuPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeftMenuFragment> create(
      Provider<LeftMenuPresenter> presenterProvider) {
    return new LeftMenuFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeftMenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment receives whatever the Provider returns at injection time; calling injectMembers
    // again replaces the field.
    instance.presenter = presenterProvider.get();
  }
}

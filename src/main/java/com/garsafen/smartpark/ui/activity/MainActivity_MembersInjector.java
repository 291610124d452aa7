/*
 * Gives MainActivity its MapDetailPresenter by setting the presenter field from a stored provider
 * on each injectMembers call. create and the constructor build the same injector, and the provider
 * is never replaced after construction.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.MapDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills MainActivity.presenter with one
 * MapDetailPresenter from the provider per injectMembers call.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MapDetailPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MapDetailPresenter> presenterProvider) {
    // Checked only under enabled assertions; a null provider otherwise breaks the first injection
    // with a NullPointerException from get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MapDetailPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay accessible from this package.
    instance.presenter = presenterProvider.get();
  }
}

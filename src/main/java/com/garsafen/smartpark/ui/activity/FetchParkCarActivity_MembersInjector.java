/*
 * Wraps a Provider of FetchParkCarPresenter so that each injectMembers call sets a
 * FetchParkCarActivity's presenter field. create is only a static shortcut for the constructor,
 * and both keep the same provider for every later injection.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.FetchParkCarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills FetchParkCarActivity.presenter with one
 * FetchParkCarPresenter from the provider per injectMembers call.
 */
public final class FetchParkCarActivity_MembersInjector implements MembersInjector<FetchParkCarActivity> {
  private final Provider<FetchParkCarPresenter> presenterProvider;

  public FetchParkCarActivity_MembersInjector(Provider<FetchParkCarPresenter> presenterProvider) {
    // This guard is skipped unless assertions are on; a null provider then surfaces as a
    // NullPointerException only when injectMembers calls get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FetchParkCarActivity> create(Provider<FetchParkCarPresenter> presenterProvider) {
    return new FetchParkCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FetchParkCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second call on the same activity overwrites the field with whatever the provider returns
    // next.
    instance.presenter = presenterProvider.get();
  }
}

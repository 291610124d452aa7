package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.SomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills FetchCarActivity.presenter with one
 * SomePresenter from the provider per injectMembers call.
 */
public final class FetchCarActivity_MembersInjector implements MembersInjector<FetchCarActivity> {
  private final Provider<SomePresenter> presenterProvider;

  public FetchCarActivity_MembersInjector(Provider<SomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FetchCarActivity> create(Provider<SomePresenter> presenterProvider) {
    return new FetchCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FetchCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

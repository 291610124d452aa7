package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.FetchCarInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills FetchCarInfoActivity.presenter with one
 * FetchCarInfoPresenter from the provider per injectMembers call.
 */
public final class FetchCarInfoActivity_MembersInjector implements MembersInjector<FetchCarInfoActivity> {
  private final Provider<FetchCarInfoPresenter> presenterProvider;

  public FetchCarInfoActivity_MembersInjector(Provider<FetchCarInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FetchCarInfoActivity> create(Provider<FetchCarInfoPresenter> presenterProvider) {
    return new FetchCarInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FetchCarInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

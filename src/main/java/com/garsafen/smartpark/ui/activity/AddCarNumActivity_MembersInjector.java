package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.AddCarNumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills AddCarNumActivity.presenter with one
 * AddCarNumPresenter from the provider per injectMembers call.
 */
public final class AddCarNumActivity_MembersInjector implements MembersInjector<AddCarNumActivity> {
  private final Provider<AddCarNumPresenter> presenterProvider;

  public AddCarNumActivity_MembersInjector(Provider<AddCarNumPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCarNumActivity> create(Provider<AddCarNumPresenter> presenterProvider) {
    return new AddCarNumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCarNumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

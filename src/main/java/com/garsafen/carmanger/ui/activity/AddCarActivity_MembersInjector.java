/*
 * Assigns an AddCarPresenter from its Provider to the presenter field of a given AddCarActivity.
 * create() and the constructor only store the provider, and nothing is resolved until
 * injectMembers runs.
 */
package com.garsafen.carmanger.ui.activity;

import com.garsafen.carmanger.presenter.AddCarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCarActivity_MembersInjector implements MembersInjector<AddCarActivity> {
  private final Provider<AddCarPresenter> presenterProvider;

  public AddCarActivity_MembersInjector(Provider<AddCarPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCarActivity> create(Provider<AddCarPresenter> presenterProvider) {
    return new AddCarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new provider lookup happens on each call, so injecting the same activity twice replaces
    // its presenter reference.
    instance.presenter = presenterProvider.get();
  }
}

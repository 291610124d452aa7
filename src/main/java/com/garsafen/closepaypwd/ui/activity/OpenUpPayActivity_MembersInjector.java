/*
 * Writes an OpenUpPayPresenter into the presenter field of an existing OpenUpPayActivity. The
 * constructor keeps the provider, and each injectMembers call asks it for a presenter. A null
 * target throws first.
 */
package com.garsafen.closepaypwd.ui.activity;

import com.garsafen.closepaypwd.presenter.OpenUpPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenUpPayActivity_MembersInjector
    implements MembersInjector<OpenUpPayActivity> {
  private final Provider<OpenUpPayPresenter> presenterProvider;

  public OpenUpPayActivity_MembersInjector(
      Provider<OpenUpPayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenUpPayActivity> create(
      Provider<OpenUpPayPresenter> presenterProvider) {
    return new OpenUpPayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenUpPayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct assignment, so the activity field must stay visible within this package.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Injects a ClosePayDetailPresenter into the presenter field of an existing
 * ClosePayDetailActivity. The activity is created elsewhere, and this class only sets the field.
 * Each injectMembers call pulls a presenter from the provider, and a null activity is rejected
 * before any provider call.
 */
package com.garsafen.closepaypwd.ui.activity;

import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosePayDetailActivity_MembersInjector
    implements MembersInjector<ClosePayDetailActivity> {
  private final Provider<ClosePayDetailPresenter> presenterProvider;

  public ClosePayDetailActivity_MembersInjector(
      Provider<ClosePayDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClosePayDetailActivity> create(
      Provider<ClosePayDetailPresenter> presenterProvider) {
    return new ClosePayDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClosePayDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write, so the activity's presenter field cannot be private.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the presenter field of an existing EnterPayPwdActivity. That field has the same
 * ClosePayDetailPresenter type that ClosePayDetailActivity uses. The provider is asked once per
 * injectMembers call, and a null activity throws before the provider is touched.
 */
package com.garsafen.closepaypwd.ui.activity;

import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPayPwdActivity_MembersInjector
    implements MembersInjector<EnterPayPwdActivity> {
  private final Provider<ClosePayDetailPresenter> presenterProvider;

  public EnterPayPwdActivity_MembersInjector(
      Provider<ClosePayDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterPayPwdActivity> create(
      Provider<ClosePayDetailPresenter> presenterProvider) {
    return new EnterPayPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterPayPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write, so the field must stay visible within this package.
    instance.presenter = presenterProvider.get();
  }
}

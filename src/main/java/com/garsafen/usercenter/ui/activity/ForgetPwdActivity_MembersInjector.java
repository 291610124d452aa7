/*
 * Sets the presenter field of a ForgetPwdActivity from a Provider given to the constructor or to
 * create(); each injectMembers call asks the provider anew, so whether two activities share a
 * presenter is up to that provider.
 */
package com.garsafen.usercenter.ui.activity;

import com.garsafen.usercenter.presenter.ForgetPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  private final Provider<ForgetPwdPresenter> presenterProvider;

  public ForgetPwdActivity_MembersInjector(Provider<ForgetPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPwdActivity> create(
      Provider<ForgetPwdPresenter> presenterProvider) {
    return new ForgetPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // A null target throws here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

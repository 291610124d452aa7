/*
 * Injects a LoginPresenter into a PasswordLoginActivity, the same presenter type the LoginActivity
 * injector supplies; injectMembers fetches one instance from the stored Provider per call and
 * assigns it to the presenter field.
 */
package com.garsafen.usercenter.ui.activity;

import com.garsafen.usercenter.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordLoginActivity_MembersInjector
    implements MembersInjector<PasswordLoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public PasswordLoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordLoginActivity> create(
      Provider<LoginPresenter> presenterProvider) {
    return new PasswordLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing here sets presenter earlier, so the activity has to be injected before it uses that
    // field.
    instance.presenter = presenterProvider.get();
  }
}

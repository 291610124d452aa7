/*
 * Injects a SetConfirmPwdPresenter into the presenter field of an existing SetConfirmPwdActivity.
 * The provider is kept from construction and queried per injection, and a null activity is
 * rejected with NullPointerException.
 */
package com.garsafen.closepaypwd.ui.activity;

import com.garsafen.closepaypwd.presenter.SetConfirmPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetConfirmPwdActivity_MembersInjector
    implements MembersInjector<SetConfirmPwdActivity> {
  private final Provider<SetConfirmPwdPresenter> presenterProvider;

  public SetConfirmPwdActivity_MembersInjector(
      Provider<SetConfirmPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetConfirmPwdActivity> create(
      Provider<SetConfirmPwdPresenter> presenterProvider) {
    return new SetConfirmPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetConfirmPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written from this class, so it cannot be private in the activity.
    instance.presenter = presenterProvider.get();
  }
}

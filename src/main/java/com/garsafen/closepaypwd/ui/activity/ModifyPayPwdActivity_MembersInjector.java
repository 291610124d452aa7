/*
 * Assigns a ModifyPayPwdPresenter to the presenter field of an existing ModifyPayPwdActivity. The
 * stored provider is read on each injectMembers call, and a null activity causes a
 * NullPointerException before any presenter is requested.
 */
package com.garsafen.closepaypwd.ui.activity;

import com.garsafen.closepaypwd.presenter.ModifyPayPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPayPwdActivity_MembersInjector
    implements MembersInjector<ModifyPayPwdActivity> {
  private final Provider<ModifyPayPwdPresenter> presenterProvider;

  public ModifyPayPwdActivity_MembersInjector(
      Provider<ModifyPayPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPayPwdActivity> create(
      Provider<ModifyPayPwdPresenter> presenterProvider) {
    return new ModifyPayPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPayPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity's presenter field must remain non-private for this write to compile.
    instance.presenter = presenterProvider.get();
  }
}

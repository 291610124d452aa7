/*
 * Gives an existing ForgetPayPwdActivity its ForgetPayPwdPresenter by writing the presenter field.
 * The provider supplied at construction is queried on every injection, and a null activity fails
 * with NullPointerException instead of reaching the provider.
 */
package com.garsafen.closepaypwd.ui.activity;

import com.garsafen.closepaypwd.presenter.ForgetPayPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPayPwdActivity_MembersInjector
    implements MembersInjector<ForgetPayPwdActivity> {
  private final Provider<ForgetPayPwdPresenter> presenterProvider;

  public ForgetPayPwdActivity_MembersInjector(
      Provider<ForgetPayPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPayPwdActivity> create(
      Provider<ForgetPayPwdPresenter> presenterProvider) {
    return new ForgetPayPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPayPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned from outside the activity class, so it must not be made private.
    instance.presenter = presenterProvider.get();
  }
}

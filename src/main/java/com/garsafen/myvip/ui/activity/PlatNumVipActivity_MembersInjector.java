/*
 * Gives a PlatNumVipActivity its presenter through one get() on the MyVipPresenter provider per
 * injectMembers call.
 */
package com.garsafen.myvip.ui.activity;

import com.garsafen.myvip.presenter.MyVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatNumVipActivity_MembersInjector implements MembersInjector<PlatNumVipActivity> {
  private final Provider<MyVipPresenter> myVipPresenter;

  public PlatNumVipActivity_MembersInjector(Provider<MyVipPresenter> myVipPresenter) {
    // The assert only guards the constructor when assertions are enabled; otherwise a null
    // provider surfaces as an exception at injection time.
    assert myVipPresenter != null;
    this.myVipPresenter = myVipPresenter;
  }

  @Override
  public void injectMembers(PlatNumVipActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = myVipPresenter.get();
  }

  public static MembersInjector<PlatNumVipActivity> create(Provider<MyVipPresenter> myVipPresenter) {
    return new PlatNumVipActivity_MembersInjector(myVipPresenter);
  }
}

/*
 * Injects a MyVipPresenter into the presenter field of a PlatNumCardActivity. The static create
 * method and the public constructor build the same injector, and every injectMembers call asks the
 * provider once, overwriting any earlier presenter.
 */
package com.garsafen.myvip.ui.activity;

import com.garsafen.myvip.presenter.MyVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatNumCardActivity_MembersInjector implements MembersInjector<PlatNumCardActivity> {
  private final Provider<MyVipPresenter> myVipPresenter;

  public PlatNumCardActivity_MembersInjector(Provider<MyVipPresenter> myVipPresenter) {
    assert myVipPresenter != null;
    this.myVipPresenter = myVipPresenter;
  }

  @Override
  public void injectMembers(PlatNumCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = myVipPresenter.get();
  }

  public static MembersInjector<PlatNumCardActivity> create(
      Provider<MyVipPresenter> myVipPresenter) {
    return new PlatNumCardActivity_MembersInjector(myVipPresenter);
  }
}

/*
 * Sets the presenter field of a GlodVipActivity from a MyVipPresenter provider, so that field must
 * be visible to this package. Each call performs one get(), and a null activity throws a
 * NullPointerException before the provider is touched.
 */
package com.garsafen.myvip.ui.activity;

import com.garsafen.myvip.presenter.MyVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlodVipActivity_MembersInjector implements MembersInjector<GlodVipActivity> {
  private final Provider<MyVipPresenter> myVipPresenter;

  public GlodVipActivity_MembersInjector(Provider<MyVipPresenter> myVipPresenter) {
    assert myVipPresenter != null;
    this.myVipPresenter = myVipPresenter;
  }

  @Override
  public void injectMembers(GlodVipActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = myVipPresenter.get();
  }

  public static MembersInjector<GlodVipActivity> create(Provider<MyVipPresenter> myVipPresenter) {
    return new GlodVipActivity_MembersInjector(myVipPresenter);
  }
}

/*
 * Fills the presenter field of a ClubCardActivity with a MyVipPresenter from its provider. Each
 * injectMembers call takes a fresh get(), so injecting the same activity twice replaces the
 * presenter with whatever the provider returns next.
 */
package com.garsafen.myvip.ui.activity;

import com.garsafen.myvip.presenter.MyVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubCardActivity_MembersInjector implements MembersInjector<ClubCardActivity> {
  private final Provider<MyVipPresenter> myVipPresenter;

  public ClubCardActivity_MembersInjector(Provider<MyVipPresenter> myVipPresenter) {
    assert myVipPresenter != null;
    this.myVipPresenter = myVipPresenter;
  }

  @Override
  public void injectMembers(ClubCardActivity instance) {
    // A null activity throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = myVipPresenter.get();
  }

  public static MembersInjector<ClubCardActivity> create(Provider<MyVipPresenter> myVipPresenter) {
    return new ClubCardActivity_MembersInjector(myVipPresenter);
  }
}

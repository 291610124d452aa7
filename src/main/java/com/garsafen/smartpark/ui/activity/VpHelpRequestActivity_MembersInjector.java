/*
 * Supplies VpHelpRequestActivity with its presenter through Dagger members injection. The Provider
 * given to create is kept, and each injectMembers call fetches a presenter from it and assigns the
 * activity's presenter field. A null activity is rejected with an exception before anything is
 * written.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.VpHelpRequestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpHelpRequestActivity_MembersInjector
    implements MembersInjector<VpHelpRequestActivity> {
  private final Provider<VpHelpRequestPresenter> presenterProvider;

  public VpHelpRequestActivity_MembersInjector(Provider<VpHelpRequestPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VpHelpRequestActivity> create(
      Provider<VpHelpRequestPresenter> presenterProvider) {
    return new VpHelpRequestActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VpHelpRequestActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field cannot be private, because the write happens from outside the activity
    // class.
    instance.presenter = presenterProvider.get();
  }
}

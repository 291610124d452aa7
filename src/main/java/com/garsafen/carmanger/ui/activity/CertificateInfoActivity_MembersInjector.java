/*
 * Fills the presenter field of a CertificateInfoActivity with a CertificateInfoPresenter drawn
 * from the held Provider each time injectMembers is invoked. The activity must already exist,
 * because this class never constructs it.
 */
package com.garsafen.carmanger.ui.activity;

import com.garsafen.carmanger.presenter.CertificateInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificateInfoActivity_MembersInjector implements MembersInjector<CertificateInfoActivity> {
  private final Provider<CertificateInfoPresenter> presenterProvider;

  public CertificateInfoActivity_MembersInjector(Provider<CertificateInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertificateInfoActivity> create(Provider<CertificateInfoPresenter> presenterProvider) {
    return new CertificateInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CertificateInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields other than presenter on the activity are left untouched by this injector.
    instance.presenter = presenterProvider.get();
  }
}

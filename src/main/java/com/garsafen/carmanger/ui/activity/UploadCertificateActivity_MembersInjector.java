/*
 * Supplies an UploadCertificateActivity with its UploadCertificatePresenter. The provider passed
 * to create() or the constructor is stored, and each injectMembers call resolves it and assigns
 * the result to the activity's presenter field.
 */
package com.garsafen.carmanger.ui.activity;

import com.garsafen.carmanger.presenter.UploadCertificatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadCertificateActivity_MembersInjector implements MembersInjector<UploadCertificateActivity> {
  private final Provider<UploadCertificatePresenter> presenterProvider;

  public UploadCertificateActivity_MembersInjector(Provider<UploadCertificatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadCertificateActivity> create(Provider<UploadCertificatePresenter> presenterProvider) {
    return new UploadCertificateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadCertificateActivity instance) {
    // Checked before any lookup, so a null activity gets a NullPointerException with a clear
    // message rather than a bare one from the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

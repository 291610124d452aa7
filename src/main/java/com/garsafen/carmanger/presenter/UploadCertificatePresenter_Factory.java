/*
 * Supplies UploadCertificatePresenter objects: each get() calls newInstance(), which builds one
 * with the no-argument constructor and passes it through the stored members injector, returning
 * the now-filled instance.
 */
package com.garsafen.carmanger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UploadCertificatePresenter_Factory implements Factory<UploadCertificatePresenter> {
  private final MembersInjector<UploadCertificatePresenter> membersInjector;

  @Override
  public UploadCertificatePresenter get() {
    return newInstance();
  }

  public UploadCertificatePresenter_Factory(
      MembersInjector<UploadCertificatePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public UploadCertificatePresenter newInstance() {
    // No instance is reused; every call returns a distinct presenter with its own set of fetched
    // dependencies.
    return MembersInjectors.injectMembers(membersInjector, new UploadCertificatePresenter());
  }

  public static Factory<UploadCertificatePresenter> create(
      MembersInjector<UploadCertificatePresenter> membersInjector) {
    return new UploadCertificatePresenter_Factory(membersInjector);
  }
}

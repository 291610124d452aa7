/*
 * Makes CertificateInfoPresenter objects for callers that need a Factory: get() and newInstance()
 * both construct a presenter and inject its fields through the stored injector before returning
 * it.
 */
package com.garsafen.carmanger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CertificateInfoPresenter_Factory  implements Factory<CertificateInfoPresenter> {
  private final MembersInjector<CertificateInfoPresenter> membersInjector;

  @Override
  public CertificateInfoPresenter get() {
    return newInstance();
  }

  public CertificateInfoPresenter_Factory(
      MembersInjector<CertificateInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CertificateInfoPresenter newInstance() {
    // If injection throws, the half-built presenter is dropped and the exception reaches the
    // caller of get().
    return MembersInjectors.injectMembers(membersInjector, new CertificateInfoPresenter());
  }

  public static Factory<CertificateInfoPresenter> create(
      MembersInjector<CertificateInfoPresenter> membersInjector) {
    return new CertificateInfoPresenter_Factory(membersInjector);
  }
}

/*
 * Fills the repository field of a ClosePayPwdServiceImpl that has already been constructed, which
 * is the step its factory runs right after construction. The provider is stored once and asked
 * again on every injectMembers call, so whether services share one repository depends on that
 * provider alone.
 */
package com.garsafen.closepaypwd.service.impl;

import com.garsafen.closepaypwd.data.repository.ClosePayPwdRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosePayPwdServiceImpl_MembersInjector
    implements MembersInjector<ClosePayPwdServiceImpl> {
  private final Provider<ClosePayPwdRepository> repositoryProvider;

  public ClosePayPwdServiceImpl_MembersInjector(
      Provider<ClosePayPwdRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ClosePayPwdServiceImpl> create(
      Provider<ClosePayPwdRepository> repositoryProvider) {
    return new ClosePayPwdServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ClosePayPwdServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly from this class, so it must stay non-private and visible
    // within this package. Making it private would break this assignment.
    instance.closePayPwdRepository = repositoryProvider.get();
  }
}

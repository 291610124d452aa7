/*
 * Sets the ezStopRepository field of an EzStopServiceImpl from a repository provider, asked once
 * per injectMembers call; a null instance throws NullPointerException before the provider is
 * touched.
 */
package com.garsafen.ezstop.service.impl;

import com.garsafen.ezstop.data.repository.EzStopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EzStopServiceImpl_MembersInjector implements MembersInjector<EzStopServiceImpl> {
  private final Provider<EzStopRepository> repository;

  public EzStopServiceImpl_MembersInjector(Provider<EzStopRepository> repository) {
    assert repository != null;
    this.repository = repository;
  }

  public static MembersInjector<EzStopServiceImpl> create(
      Provider<EzStopRepository> repository) {
    return new EzStopServiceImpl_MembersInjector(repository);
  }

  @Override
  public void injectMembers(EzStopServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether services share one repository depends only on the provider passed in.
    instance.ezStopRepository = repository.get();
  }
}

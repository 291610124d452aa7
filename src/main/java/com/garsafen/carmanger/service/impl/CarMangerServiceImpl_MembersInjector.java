/*
 * Sets the carMangerRepository field on a CarMangerServiceImpl that already exists, taking the
 * value from a repository Provider. CarMangerServiceImpl_Factory calls it right after
 * construction.
 */
package com.garsafen.carmanger.service.impl;

import com.garsafen.carmanger.data.repository.CarMangerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarMangerServiceImpl_MembersInjector implements MembersInjector<CarMangerServiceImpl> {
  private final Provider<CarMangerRepository> repositoryProvider;

  public CarMangerServiceImpl_MembersInjector(Provider<CarMangerRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CarMangerServiceImpl> create(Provider<CarMangerRepository> repositoryProvider) {
    return new CarMangerServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CarMangerServiceImpl instance) {
    // A null target fails with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether services share one repository is up to
    // that provider.
    instance.carMangerRepository = repositoryProvider.get();
  }
}

package com.garsafen.smartpark.service.impl;

import com.garsafen.smartpark.data.repository.ParkingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills ParkingServiceImpl.parkingRepository.
 */
public final class ParkingServiceImpl_MembersInjector implements MembersInjector<ParkingServiceImpl> {
  private final Provider<ParkingRepository> repositoryProvider;

  public ParkingServiceImpl_MembersInjector(Provider<ParkingRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ParkingServiceImpl> create(Provider<ParkingRepository> repositoryProvider) {
    return new ParkingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ParkingServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.parkingRepository = repositoryProvider.get();
  }
}

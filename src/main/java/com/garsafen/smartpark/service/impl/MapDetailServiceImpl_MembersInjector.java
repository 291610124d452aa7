package com.garsafen.smartpark.service.impl;

import com.garsafen.smartpark.data.repository.MapRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills MapDetailServiceImpl.mapRepository.
 */
public final class MapDetailServiceImpl_MembersInjector implements MembersInjector<MapDetailServiceImpl> {
  private final Provider<MapRepository> repositoryProvider;

  public MapDetailServiceImpl_MembersInjector(Provider<MapRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MapDetailServiceImpl> create(Provider<MapRepository> repositoryProvider) {
    return new MapDetailServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MapDetailServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mapRepository = repositoryProvider.get();
  }
}

package com.garsafen.smartpark.service.impl;

import com.garsafen.smartpark.data.repository.LeftMenuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills LeftMenuServiceImpl.leftMenuRepository.
 */
public final class LeftMenuServiceImpl_MembersInjector implements MembersInjector<LeftMenuServiceImpl> {
  private final Provider<LeftMenuRepository> repositoryProvider;

  public LeftMenuServiceImpl_MembersInjector(Provider<LeftMenuRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LeftMenuServiceImpl> create(Provider<LeftMenuRepository> repositoryProvider) {
    return new LeftMenuServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LeftMenuServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.leftMenuRepository = repositoryProvider.get();
  }
}

package com.garsafen.smartpark.service.impl;

import com.garsafen.smartpark.data.repository.SettingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills SettingServiceImpl.settingRepository.
 */
public final class SettingServiceImpl_MembersInjector implements MembersInjector<SettingServiceImpl> {
  private final Provider<SettingRepository> repositoryProvider;

  public SettingServiceImpl_MembersInjector(Provider<SettingRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingServiceImpl> create(Provider<SettingRepository> repositoryProvider) {
    return new SettingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SettingServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingRepository = repositoryProvider.get();
  }
}

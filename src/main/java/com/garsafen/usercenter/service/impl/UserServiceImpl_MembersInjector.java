/*
 * Sets the userRepository field of a UserServiceImpl from a provider given at construction.
 * injectMembers delegates to injectService, which asks the provider for a repository on each call.
 */
package com.garsafen.usercenter.service.impl;

import com.garsafen.usercenter.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector implements MembersInjector<UserServiceImpl> {
  private final Provider<UserRepository> userRepository;

  public UserServiceImpl_MembersInjector(Provider<UserRepository> userRepository) {
    assert userRepository != null;
    this.userRepository = userRepository;
  }

  public static MembersInjector<UserServiceImpl> create(Provider<UserRepository> userRepository) {
    return new UserServiceImpl_MembersInjector(userRepository);
  }

  @Override
  public void injectMembers(UserServiceImpl instance) {
    injectService(instance);
  }

  public void injectService(UserServiceImpl instance) {
    // A null service is refused before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With UserRepository_Factory as the provider, each injected service receives its own new
    // repository.
    instance.userRepository = userRepository.get();
  }
}

/*
 * Supplies UserRepository objects for injection: create() always hands back the one shared,
 * stateless factory, and each get() builds a new UserRepository through createRepository.
 */
package com.garsafen.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private static final UserRepository_Factory INSTANCE = new UserRepository_Factory();

  @Override
  public UserRepository get() {
    return createRepository();
  }

  public UserRepository createRepository() {
    return new UserRepository();
  }

  public static Factory<UserRepository> create() {
    return INSTANCE;
  }
}

/*
 * Supplies ClosePayPwdRepository objects. create() returns the one shared factory, and each get()
 * on it constructs a new repository that has no dependencies.
 */
package com.garsafen.closepaypwd.data.repository;

import dagger.internal.Factory;

public final class ClosePayPwdRepository_Factory implements Factory<ClosePayPwdRepository> {
  private static final ClosePayPwdRepository_Factory instance = new ClosePayPwdRepository_Factory();

  public ClosePayPwdRepository_Factory() {
  }

  @Override
  public ClosePayPwdRepository get() {  
    return new ClosePayPwdRepository();
  }

  public static Factory<ClosePayPwdRepository> create() {
    return instance;
  }
}

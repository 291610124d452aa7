/*
 * Produces PayRepository objects. create() always returns the one shared factory, while each get()
 * constructs a new repository.
 */
package com.garsafen.paysdk.data.repository;

import dagger.internal.Factory;

public final class PayRepository_Factory implements Factory<PayRepository> {
  private static final PayRepository_Factory instance = new PayRepository_Factory();

  public PayRepository_Factory() {
  }

  @Override
  public PayRepository get() {
    return new PayRepository();
  }

  public static Factory<PayRepository> create() {
    return instance;
  }
}

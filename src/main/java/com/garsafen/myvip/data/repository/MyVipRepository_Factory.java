/*
 * Stateless factory whose single shared instance, returned by create(), makes a new
 * MyVipRepository on each get().
 */
package com.garsafen.myvip.data.repository;

import dagger.internal.Factory;

public final class MyVipRepository_Factory implements Factory<MyVipRepository> {
  private static final MyVipRepository_Factory instance = new MyVipRepository_Factory();

  @Override
  public MyVipRepository get() {
    return new MyVipRepository();
  }

  public static Factory<MyVipRepository> create() {
    return instance;
  }
}

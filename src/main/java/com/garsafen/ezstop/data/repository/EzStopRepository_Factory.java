/*
 * Supplies EzStopRepository objects. create() always returns one shared, stateless factory, while
 * each get() builds a new repository with the no-argument constructor.
 */
package com.garsafen.ezstop.data.repository;

import dagger.internal.Factory;

public final class EzStopRepository_Factory implements Factory<EzStopRepository> {
  private static final EzStopRepository_Factory INSTANCE = new EzStopRepository_Factory();

  @Override
  public EzStopRepository get() {
    return new EzStopRepository();
  }

  public static Factory<EzStopRepository> create() {
    return INSTANCE;
  }
}

/*
 * Supplies CarMangerRepository objects through one shared factory: create() always returns the
 * same stateless INSTANCE, while every get() builds a brand-new repository with the no-argument
 * constructor.
 */
package com.garsafen.carmanger.data.repository;

import dagger.internal.Factory;

public final class CarMangerRepository_Factory implements Factory<CarMangerRepository> {
    private static final CarMangerRepository_Factory INSTANCE =
            new CarMangerRepository_Factory();

    @Override
    public CarMangerRepository get() {
        return newInstance();
    }

    public CarMangerRepository newInstance() {
        return new CarMangerRepository();
    }

    public static Factory<CarMangerRepository> create() {
        return INSTANCE;
    }
}

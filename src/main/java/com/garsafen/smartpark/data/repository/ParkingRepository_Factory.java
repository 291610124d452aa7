/*
 * The single INSTANCE holds no state, so one copy serves all callers of create; each get builds a
 * fresh ParkingRepository with its no-argument constructor.
 */
package com.garsafen.smartpark.data.repository;

import dagger.internal.Factory;

public final class ParkingRepository_Factory implements Factory<ParkingRepository> {
    private static final ParkingRepository_Factory INSTANCE = new ParkingRepository_Factory();

    @Override
    public ParkingRepository get() {
        return new ParkingRepository();
    }

    public static Factory<ParkingRepository> create() {
        return INSTANCE;
    }
}

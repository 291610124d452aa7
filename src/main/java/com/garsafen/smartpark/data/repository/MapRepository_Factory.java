/*
 * A stateless factory: every create call returns the one static INSTANCE, and get makes a new
 * MapRepository per call.
 */
package com.garsafen.smartpark.data.repository;

import dagger.internal.Factory;

public final class MapRepository_Factory implements Factory<MapRepository> {
    private static final MapRepository_Factory INSTANCE = new MapRepository_Factory();

    @Override
    public MapRepository get() {
        return new MapRepository();
    }

    public static Factory<MapRepository> create() {
        return INSTANCE;
    }
}

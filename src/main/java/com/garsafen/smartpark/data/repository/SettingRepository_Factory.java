/*
 * Because the factory carries no dependencies, create returns the same static INSTANCE every time,
 * while get returns a new SettingRepository on each call.
 */
package com.garsafen.smartpark.data.repository;

import dagger.internal.Factory;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
    private static final SettingRepository_Factory INSTANCE = new SettingRepository_Factory();

    @Override
    public SettingRepository get() {
        return new SettingRepository();
    }

    public static Factory<SettingRepository> create() {
        return INSTANCE;
    }
}

/*
 * Needs no inputs, so create always hands out the one shared INSTANCE, while each get still
 * constructs a separate LeftMenuRepository.
 */
package com.garsafen.smartpark.data.repository;

import dagger.internal.Factory;

public final class LeftMenuRepository_Factory implements Factory<LeftMenuRepository> {
    private static final LeftMenuRepository_Factory INSTANCE = new LeftMenuRepository_Factory();

    @Override
    public LeftMenuRepository get() {
        return new LeftMenuRepository();
    }

    public static Factory<LeftMenuRepository> create() {
        return INSTANCE;
    }
}

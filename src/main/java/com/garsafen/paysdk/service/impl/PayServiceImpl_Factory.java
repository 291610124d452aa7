/*
 * On every get, creates a new PayServiceImpl through its no-argument constructor and runs the
 * members injector on it. The injector fills its fields before that same object is returned, and
 * no instance is reused between calls.
 */
package com.garsafen.paysdk.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PayServiceImpl_Factory implements Factory<PayServiceImpl> {
    private final MembersInjector<PayServiceImpl> membersInjector;

    public PayServiceImpl_Factory(MembersInjector<PayServiceImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PayServiceImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new PayServiceImpl());
    }

    public static Factory<PayServiceImpl> create(MembersInjector<PayServiceImpl> membersInjector) {
        return new PayServiceImpl_Factory(membersInjector);
    }
}

/*
 * On each get, creates a new PayPresenter with its no-argument constructor and runs the stored
 * members injector on it, so its fields are filled before it is returned.
 */
package com.garsafen.paysdk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
    private final MembersInjector<PayPresenter> membersInjector;

    public PayPresenter_Factory(MembersInjector<PayPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PayPresenter get() {
        // injectMembers hands back the same object it injected.
        return MembersInjectors.injectMembers(membersInjector, new PayPresenter());
    }

    public static Factory<PayPresenter> create(MembersInjector<PayPresenter> membersInjector) {
        return new PayPresenter_Factory(membersInjector);
    }
}

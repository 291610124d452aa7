/*
 * Supplies PayService instances to a Dagger graph. It takes a fresh PayServiceImpl from its
 * provider, passes it to the module's providePayService and rejects a null result. Nothing is
 * cached, so every get repeats both calls.
 */
package com.garsafen.paysdk.injection.module;

import com.garsafen.paysdk.service.PayService;
import com.garsafen.paysdk.service.impl.PayServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayModule_ProvidePayServiceFactory implements Factory<PayService> {
    private final PayModule module;
    private final Provider<PayServiceImpl> payServiceImplProvider;

    public PayModule_ProvidePayServiceFactory(PayModule module, Provider<PayServiceImpl> payServiceImplProvider) {
        assert module != null;
        this.module = module;
        assert payServiceImplProvider != null;
        this.payServiceImplProvider = payServiceImplProvider;
    }

    @Override
    public PayService get() {
        // A null return from providePayService raises NullPointerException with this message, so a
        // null never reaches the injected field.
        return Preconditions.checkNotNull(
                module.providePayService(payServiceImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayService> create(PayModule module, Provider<PayServiceImpl> payServiceImplProvider) {
        return new PayModule_ProvidePayServiceFactory(module, payServiceImplProvider);
    }
}

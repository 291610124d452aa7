/*
 * Sets the payRepository field of an existing PayServiceImpl from a repository provider, asking
 * that provider again on each call.
 */
package com.garsafen.paysdk.service.impl;

import com.garsafen.paysdk.data.repository.PayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayServiceImpl_MembersInjector implements MembersInjector<PayServiceImpl> {
    private final Provider<PayRepository> payRepositoryProvider;

    public PayServiceImpl_MembersInjector(Provider<PayRepository> payRepositoryProvider) {
        assert payRepositoryProvider != null;
        this.payRepositoryProvider = payRepositoryProvider;
    }

    @Override
    public void injectMembers(PayServiceImpl instance) {
        // A null instance throws before the provider is asked, so a failed call creates no
        // repository.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This is a direct field write, so payRepository must stay visible within this package.
        instance.payRepository = payRepositoryProvider.get();
    }

    public static MembersInjector<PayServiceImpl> create(Provider<PayRepository> payRepositoryProvider) {
        return new PayServiceImpl_MembersInjector(payRepositoryProvider);
    }
}

/*
 * Fills the lifecycleProvider, context and payService fields of an existing PayPresenter, calling
 * one provider per field. Each injectMembers call asks every provider anew, so whether presenters
 * share these objects depends only on the providers passed in.
 */
package com.garsafen.paysdk.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.paysdk.service.PayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPresenter_MembersInjector implements MembersInjector<PayPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> context;
    private final Provider<PayService> payService;

    public PayPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<PayService> payService) {
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
        assert context != null;
        this.context = context;
        assert payService != null;
        this.payService = payService;
    }

    @Override
    public void injectMembers(PayPresenter instance) {
        // A null target is rejected before any provider is touched, so no dependency is created
        // for a call that fails.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are written directly rather than through setters, so PayPresenter must keep
        // them visible to this package for this to compile.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.payService = payService.get();
    }

    public static MembersInjector<PayPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<PayService> payService) {
        return new PayPresenter_MembersInjector(lifecycleProvider, context, payService);
    }
}

/*
 * Sets the four injected fields of a MyVipPresenter from their providers. Each injectMembers call
 * asks every provider for one value, in the order lifecycle provider, context, MyVipService,
 * PayService. Whether presenters share those objects therefore depends on what each provider
 * returns.
 */
package com.garsafen.myvip.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.myvip.service.MyVipService;
import com.garsafen.paysdk.service.PayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVipPresenter_MembersInjector implements MembersInjector<MyVipPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<MyVipService> myVipService;
  private final Provider<PayService> payService;

  public MyVipPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context, Provider<MyVipService> myVipService,
      Provider<PayService> payService) {
    // The asserts only run when assertions are enabled; otherwise a null provider is stored here
    // and fails later, at the first injectMembers call.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert myVipService != null;
    this.myVipService = myVipService;
    assert payService != null;
    this.payService = payService;
  }

  @Override
  public void injectMembers(MyVipPresenter instance) {
    // A null instance throws before any provider is asked, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.myVipService = myVipService.get();
    instance.payService = payService.get();
  }

  public static MembersInjector<MyVipPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context,
      Provider<MyVipService> myVipService, Provider<PayService> payService) {
    return new MyVipPresenter_MembersInjector(
        lifecycleProvider, context, myVipService, payService);
  }
}

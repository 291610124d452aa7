/*
 * Gives a PayActivity its presenter by writing the presenter field from a provider. Each
 * injectMembers call asks the provider again, so injecting twice replaces the field with the
 * second result.
 */
package com.garsafen.paysdk.ui.activity;

import com.garsafen.paysdk.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayActivity_MembersInjector implements MembersInjector<PayActivity> {
  private final Provider<PayPresenter> presenterProvider;

  public PayActivity_MembersInjector(Provider<PayPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PayActivity instance) {  
    // A null target fails here with a clear message rather than as a bare exception at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PayActivity> create(Provider<PayPresenter> presenterProvider) {
    return new PayActivity_MembersInjector(presenterProvider);
  }
}

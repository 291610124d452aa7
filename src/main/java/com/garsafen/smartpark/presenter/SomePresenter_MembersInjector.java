/*
 * Fills three fields of a SomePresenter, namely its lifecycle provider, context and parking
 * service, by calling get on the matching provider each time injectMembers runs. The providers are
 * stored once by create or the constructor. The presenter's fields must be reachable from this
 * package because they are assigned directly.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.smartpark.service.ParkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SomePresenter_MembersInjector
    implements MembersInjector<SomePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<ParkingService> parkingService;
  public SomePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService) {  
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert parkingService != null;
    this.parkingService = parkingService;
  }

  public static MembersInjector<SomePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService) {  
      return new SomePresenter_MembersInjector(lifecycleProvider, context, parkingService);
  }

  @Override
  public void injectMembers(SomePresenter instance) {
    // A null presenter throws at once, before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.parkingService = parkingService.get();
  }
}

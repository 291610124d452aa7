/*
 * Sets the lifecycle provider, context and parking service fields of a VpHelpRequestPresenter from
 * three providers stored when the injector is made through create or the constructor. The fields
 * are written directly, so they must be visible within this package. Each injectMembers call reads
 * every provider afresh.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.smartpark.service.ParkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpHelpRequestPresenter_MembersInjector
    implements MembersInjector<VpHelpRequestPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<ParkingService> parkingService;
  public VpHelpRequestPresenter_MembersInjector(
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

  public static MembersInjector<VpHelpRequestPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService) {  
      return new VpHelpRequestPresenter_MembersInjector(lifecycleProvider, context, parkingService);
  }

  @Override
  public void injectMembers(VpHelpRequestPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one of these get calls throws, the fields assigned above it keep their new values and
    // those below keep whatever the presenter held before.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.parkingService = parkingService.get();
  }
}

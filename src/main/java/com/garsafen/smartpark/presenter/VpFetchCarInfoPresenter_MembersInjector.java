/*
 * Fills the lifecycle provider, context, parking service and closePayPwdService fields of a
 * VpFetchCarInfoPresenter. The four providers are captured by create or the constructor, and
 * nothing is fetched until injectMembers runs and asks each provider for a value. An injector
 * built once can therefore fill any number of presenters.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.closepaypwd.service.ClosePayPwdService;
import com.garsafen.smartpark.service.ParkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpFetchCarInfoPresenter_MembersInjector
    implements MembersInjector<VpFetchCarInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<ParkingService> parkingService;
  private final Provider<ClosePayPwdService> closePayPwdService;
  public VpFetchCarInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService, 
      Provider<ClosePayPwdService> closePayPwdService) {  
    // Without assertions enabled, a null provider slips through here and surfaces later as a
    // NullPointerException at its get call.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert parkingService != null;
    this.parkingService = parkingService;
    assert closePayPwdService != null;
    this.closePayPwdService = closePayPwdService;
  }

  public static MembersInjector<VpFetchCarInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService, 
      Provider<ClosePayPwdService> closePayPwdService) {  
      return new VpFetchCarInfoPresenter_MembersInjector(lifecycleProvider, context, parkingService, closePayPwdService);
  }

  @Override
  public void injectMembers(VpFetchCarInfoPresenter instance) {
    // Refusing null here stops the method before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.parkingService = parkingService.get();
    instance.closePayPwdService = closePayPwdService.get();
  }
}

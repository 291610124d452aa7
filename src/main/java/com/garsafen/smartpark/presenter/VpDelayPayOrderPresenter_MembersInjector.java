/*
 * Assigns the lifecycle provider, context, parking service and closePayPwdService fields of a
 * VpDelayPayOrderPresenter from four providers. create and the constructor only store the
 * providers, and each injectMembers call queries all four in turn. The objects a presenter
 * receives thus come from those providers at injection time, not when the injector was built.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.closepaypwd.service.ClosePayPwdService;
import com.garsafen.smartpark.service.ParkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpDelayPayOrderPresenter_MembersInjector
    implements MembersInjector<VpDelayPayOrderPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<ParkingService> parkingService;
  private final Provider<ClosePayPwdService> closePayPwdService;
  public VpDelayPayOrderPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService, 
      Provider<ClosePayPwdService> closePayPwdService) {  
    // These asserts are skipped unless assertions are enabled, so a null provider passed here is
    // kept and fails only when injectMembers calls get on it.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert parkingService != null;
    this.parkingService = parkingService;
    assert closePayPwdService != null;
    this.closePayPwdService = closePayPwdService;
  }

  public static MembersInjector<VpDelayPayOrderPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<ParkingService> parkingService, 
      Provider<ClosePayPwdService> closePayPwdService) {  
      return new VpDelayPayOrderPresenter_MembersInjector(lifecycleProvider, context, parkingService, closePayPwdService);
  }

  @Override
  public void injectMembers(VpDelayPayOrderPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order, and a failure partway leaves the earlier fields
    // assigned and the later ones untouched.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.parkingService = parkingService.get();
    instance.closePayPwdService = closePayPwdService.get();
  }
}

/*
 * Sets the context, the lifecycle provider and three service fields (map detail, parking and
 * setting) on a MapDetailPresenter that already exists, such as the one MapDetailPresenter_Factory
 * constructs. The providers are captured once by the constructor or create and are read only when
 * injectMembers runs. One injector can therefore serve many presenters, with each call fetching
 * values from the providers again.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.smartpark.service.MapDetailService;
import com.garsafen.smartpark.service.ParkingService;
import com.garsafen.smartpark.service.SettingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapDetailPresenter_MembersInjector
    implements MembersInjector<MapDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<MapDetailService> mapDetailService;
  private final Provider<ParkingService> parkingService;
  private final Provider<SettingService> settingService;
  public MapDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<MapDetailService> mapDetailService, 
      Provider<ParkingService> parkingService, 
      Provider<SettingService> settingService) {  
    // These assertions fire only when they are enabled in the JVM; with them off, a null provider
    // goes unnoticed until injectMembers calls get on it.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert mapDetailService != null;
    this.mapDetailService = mapDetailService;
    assert parkingService != null;
    this.parkingService = parkingService;
    assert settingService != null;
    this.settingService = settingService;
  }

  public static MembersInjector<MapDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<MapDetailService> mapDetailService, 
      Provider<ParkingService> parkingService, 
      Provider<SettingService> settingService) {  
      return new MapDetailPresenter_MembersInjector(lifecycleProvider, context, mapDetailService, parkingService, settingService);
  }

  @Override
  public void injectMembers(MapDetailPresenter instance) {
    // A null presenter is refused before any provider is touched, so no dependency is fetched for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a get call below throws, the fields assigned before it keep their new values and the rest
    // stay as they were.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.mapDetailService = mapDetailService.get();
    instance.parkingService = parkingService.get();
    instance.settingService = settingService.get();
  }
}

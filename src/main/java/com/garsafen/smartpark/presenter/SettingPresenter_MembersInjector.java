/*
 * Copies values from four providers into the lifecycle provider, context, user service and setting
 * service fields of a SettingPresenter. The providers are fixed when the injector is made through
 * create or the constructor. injectMembers then reads each provider on every call, so the same
 * injector can fill several presenters.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.smartpark.service.SettingService;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector
    implements MembersInjector<SettingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<UserService> userService;
  private final Provider<SettingService> settingService;
  public SettingPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<UserService> userService, 
      Provider<SettingService> settingService) {  
    // With Java assertions disabled these null checks do nothing, and a missing provider shows up
    // only as a NullPointerException inside injectMembers.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert userService != null;
    this.userService = userService;
    assert settingService != null;
    this.settingService = settingService;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<UserService> userService, 
      Provider<SettingService> settingService) {  
      return new SettingPresenter_MembersInjector(lifecycleProvider, context, userService, settingService);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows this order, so a throwing provider leaves the fields above it set and
    // those below it unchanged.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.userService = userService.get();
    instance.settingService = settingService.get();
  }
}

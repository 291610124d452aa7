/*
 * Fills the five dependency fields of an already built LeftMenuPresenter from Provider objects
 * given at construction. A caller makes one injector through create or the constructor, then calls
 * injectMembers for each presenter. Each call asks every provider for a value, so what a presenter
 * receives depends on how that provider is bound. The presenter's fields are assigned directly
 * from this class, so they cannot be private.
 */
package com.garsafen.smartpark.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.myvip.service.MyVipService;
import com.garsafen.smartpark.service.LeftMenuService;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeftMenuPresenter_MembersInjector
    implements MembersInjector<LeftMenuPresenter> {
  /**
   * The held providers are read only inside injectMembers and never in the constructor, so
   * creating the injector fetches no dependency yet.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  private final Provider<UserService> userService;
  private final Provider<LeftMenuService> leftMenuService;
  private final Provider<MyVipService> myVipService;
  public LeftMenuPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<UserService> userService, 
      Provider<LeftMenuService> leftMenuService, 
      Provider<MyVipService> myVipService) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException at its get call.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert userService != null;
    this.userService = userService;
    assert leftMenuService != null;
    this.leftMenuService = leftMenuService;
    assert myVipService != null;
    this.myVipService = myVipService;
  }

  public static MembersInjector<LeftMenuPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, 
      Provider<Context> context, 
      Provider<UserService> userService, 
      Provider<LeftMenuService> leftMenuService, 
      Provider<MyVipService> myVipService) {  
      return new LeftMenuPresenter_MembersInjector(lifecycleProvider, context, userService, leftMenuService, myVipService);
  }

  @Override
  public void injectMembers(LeftMenuPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so if a provider throws, the earlier fields stay set and
    // the later ones keep their previous values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.userService = userService.get();
    instance.leftMenuService = leftMenuService.get();
    instance.myVipService = myVipService.get();
  }
}

/*
 * Fills three fields of an already constructed AddCarPresenter: its lifecycle provider, Context
 * and service, each taken from a provider given to the constructor. The factory for this presenter
 * runs it right after construction, and every call asks each provider again rather than reusing
 * earlier results.
 */
package com.garsafen.carmanger.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.carmanger.service.CarMangerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCarPresenter_MembersInjector implements MembersInjector<AddCarPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> context;

  private final Provider<CarMangerService> carMangerService;

  @Override
  public void injectMembers(AddCarPresenter instance) {
    injectFields(instance);
  }

  public AddCarPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context,
      Provider<CarMangerService> carMangerService) {
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert carMangerService != null;
    this.carMangerService = carMangerService;
  }

  public static MembersInjector<AddCarPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> context,
      Provider<CarMangerService> carMangerService) {
    return new AddCarPresenter_MembersInjector(lifecycleProvider, context, carMangerService);
  }

  public void injectFields(AddCarPresenter instance) {
    // A null presenter is rejected before any provider is asked, so no dependency is fetched for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one at a time in this order; if a provider throws, the fields after it keep
    // their previous values.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.carMangerService = carMangerService.get();
  }
}

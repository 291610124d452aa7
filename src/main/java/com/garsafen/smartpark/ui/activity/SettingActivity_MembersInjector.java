/*
 * Sets SettingActivity's presenter from a Provider of SettingPresenter each time injectMembers
 * runs. The injector keeps no other state, so reusing one instance for many activities changes
 * nothing but the number of get() calls.
 */
package com.garsafen.smartpark.ui.activity;

import com.garsafen.smartpark.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stands in for Dagger's generated members injector: fills SettingActivity.presenter with one
 * SettingPresenter from the provider per injectMembers call.
 */
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> presenterProvider) {
    // With assertions off, this line does nothing and a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<SettingPresenter> presenterProvider) {
    return new SettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null activity check above runs first; this get() happens once per injection.
    instance.presenter = presenterProvider.get();
  }
}

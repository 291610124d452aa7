/*
 * Supplies StopPlaceItemFragment with the charge-rule presenter through Dagger members injection.
 * create keeps the Provider of GetChargeRegulationPresenter, and injectMembers pulls one value
 * from it per call and stores it in the fragment's presenter field. A null target throws before
 * the Provider is touched.
 */
package com.garsafen.smartpark.ui.fragment;

import com.garsafen.smartpark.presenter.GetChargeRegulationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopPlaceItemFragment_MembersInjector
    implements MembersInjector<StopPlaceItemFragment> {
  private final Provider<GetChargeRegulationPresenter> presenterProvider;

  public StopPlaceItemFragment_MembersInjector(
      Provider<GetChargeRegulationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StopPlaceItemFragment> create(
      Provider<GetChargeRegulationPresenter> presenterProvider) {
    return new StopPlaceItemFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StopPlaceItemFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each card fragment in the stop-place pager is injected separately, so each call makes its
    // own Provider request.
    instance.presenter = presenterProvider.get();
  }
}

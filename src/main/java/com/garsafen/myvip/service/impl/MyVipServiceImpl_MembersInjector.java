package com.garsafen.myvip.service.impl;

import com.garsafen.myvip.data.repository.MyVipRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVipServiceImpl_MembersInjector implements MembersInjector<MyVipServiceImpl> {
  private final Provider<MyVipRepository> myVipRepository;

  public MyVipServiceImpl_MembersInjector(Provider<MyVipRepository> myVipRepository) {
    assert myVipRepository != null;
    this.myVipRepository = myVipRepository;
  }

  @Override
  public void injectMembers(MyVipServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only myVipRepository is set. A null instance throws before the provider is asked, and each
    // injection takes one new get() from myVipRepository.
    instance.myVipRepository = myVipRepository.get();
  }

  public static MembersInjector<MyVipServiceImpl> create(
      Provider<MyVipRepository> myVipRepository) {
    return new MyVipServiceImpl_MembersInjector(myVipRepository);
  }
}

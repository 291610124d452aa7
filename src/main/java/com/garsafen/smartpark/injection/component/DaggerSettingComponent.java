/*
 * Connects the settings and feedback screens to their presenters using the same
 * Builder-then-initialize pattern. An ActivityComponent is required, while UserModule and
 * SettingModule default to new instances. initialize() builds, in order, the context and lifecycle
 * adapters, a user-service chain, a setting-service chain, the two presenters and the two activity
 * injectors. SettingPresenter takes both services, whereas FeedBackPresenter takes only the
 * setting service, so the user service reaches only the settings screen.
 */
package com.garsafen.smartpark.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.smartpark.data.repository.SettingRepository_Factory;
import com.garsafen.smartpark.injection.moudle.SettingModule;
import com.garsafen.smartpark.injection.moudle.SettingModule_ProvideSettingServiceFactory;
import com.garsafen.smartpark.presenter.FeedBackPresenter;
import com.garsafen.smartpark.presenter.FeedBackPresenter_Factory;
import com.garsafen.smartpark.presenter.FeedBackPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.SettingPresenter;
import com.garsafen.smartpark.presenter.SettingPresenter_Factory;
import com.garsafen.smartpark.presenter.SettingPresenter_MembersInjector;
import com.garsafen.smartpark.service.SettingService;
import com.garsafen.smartpark.service.impl.SettingServiceImpl;
import com.garsafen.smartpark.service.impl.SettingServiceImpl_Factory;
import com.garsafen.smartpark.service.impl.SettingServiceImpl_MembersInjector;
import com.garsafen.smartpark.ui.activity.FeedBackActivity;
import com.garsafen.smartpark.ui.activity.FeedBackActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.SettingActivity;
import com.garsafen.smartpark.ui.activity.SettingActivity_MembersInjector;
import com.garsafen.usercenter.data.repository.UserRepository_Factory;
import com.garsafen.usercenter.injection.module.UserModule;
import com.garsafen.usercenter.injection.module.UserModule_ProvideUserServiceFactory;
import com.garsafen.usercenter.service.impl.UserServiceImpl;
import com.garsafen.usercenter.service.impl.UserServiceImpl_Factory;
import com.garsafen.usercenter.service.impl.UserServiceImpl_MembersInjector;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field is assigned once, by initialize(), and read only by the two inject methods.
 */
public final class DaggerSettingComponent implements SettingComponent {
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> context;

  private MembersInjector<UserServiceImpl> userServiceImplMembersInjector;

  private Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Only SettingPresenter's injector uses this provider; nothing else here needs the user service.
   */
  private Provider<UserService> provideUserServiceProvider;

  private MembersInjector<SettingServiceImpl> settingServiceImplMembersInjector;

  private Provider<SettingServiceImpl> settingServiceImplProvider;

  /**
   * Both presenters share this provider, so a change to SettingModule's provide method reaches
   * both screens.
   */
  private Provider<SettingService> provideSettingServiceProvider;

  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  /**
   * This constructor is private and is reached only from Builder.build(), after the activity
   * component has been checked as non-null and both modules are set.
   */
  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * As in the parking graph, each field must be assigned before the create call that takes it. In
   * particular, both service providers must exist before settingPresenterMembersInjector, which
   * receives lifecycle, context, user service and setting service in that order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.lifecycleProvider =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
            builder.activityComponent);

    this.context =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
            builder.activityComponent);

    // UserServiceImpl gets its repository through its members injector. UserModule's provide
    // method then turns the impl provider into the UserService binding.
    this.userServiceImplMembersInjector =
        UserServiceImpl_MembersInjector.create(UserRepository_Factory.create());

    this.userServiceImplProvider = UserServiceImpl_Factory.create(userServiceImplMembersInjector);

    this.provideUserServiceProvider =
        UserModule_ProvideUserServiceFactory.create(builder.userModule, userServiceImplProvider);

    this.settingServiceImplMembersInjector =
        SettingServiceImpl_MembersInjector.create(SettingRepository_Factory.create());

    this.settingServiceImplProvider =
        SettingServiceImpl_Factory.create(settingServiceImplMembersInjector);

    // builder.settingModule is always set by the time this runs, because build() defaults it to a
    // new SettingModule if needed.
    this.provideSettingServiceProvider =
        SettingModule_ProvideSettingServiceFactory.create(
            builder.settingModule, settingServiceImplProvider);

    this.settingPresenterMembersInjector =
        SettingPresenter_MembersInjector.create(
            lifecycleProvider, context, provideUserServiceProvider, provideSettingServiceProvider);

    this.settingPresenterProvider = SettingPresenter_Factory.create(settingPresenterMembersInjector);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(settingPresenterProvider);

    // FeedBackPresenter receives three providers and does not get the user service.
    this.feedBackPresenterMembersInjector =
        FeedBackPresenter_MembersInjector.create(
            lifecycleProvider, context, provideSettingServiceProvider);

    this.feedBackPresenterProvider = FeedBackPresenter_Factory.create(feedBackPresenterMembersInjector);

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(feedBackPresenterProvider);
  }

  /**
   * Forwards to the injector built for SettingActivity. The overload is chosen from the argument's
   * declared type.
   */
  @Override
  public void inject(SettingActivity baseActivity) {
    settingActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(FeedBackActivity baseActivity) {
    feedBackActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Reads ActivityComponent.provideContext() on every get(). A null result throws a NullPointerException
   * there rather than being injected.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_context
      implements Provider<Context> {
    private final ActivityComponent activityComponent;

    com_garsafen_baselibrary_injection_component_ActivityComponent_context(
        ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      // provideContext() is called on every get(), so nothing is cached between injections.
      return Preconditions.checkNotNull(
          activityComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call adapter for provideLifecycleProvider(), with the same null check.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider
      implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
        ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public LifecycleProvider<?> get() {
      return Preconditions.checkNotNull(
          activityComponent.provideLifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Null arguments to the setters fail at once through checkNotNull. An omitted module is
   * defaulted in build() instead, while an omitted activity component makes build() throw
   * IllegalStateException.
   */
  public static final class Builder {
    private UserModule userModule;

    private SettingModule settingModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public SettingComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (settingModule == null) {
        this.settingModule = new SettingModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call creates an independent component from the builder's current fields.
      return new DaggerSettingComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}

/*
 * Wires the user-center activities to their presenters and user service. The Builder collects a
 * required ActivityComponent and a UserModule that defaults to a new instance. The constructor
 * runs initialize once to chain the providers and members injectors, and each inject method fills
 * one activity's fields from that chain. Data flows from the repository factory through the
 * UserServiceImpl injector and factory and the module's UserService provider, then into the
 * presenter injectors and factories and finally the activity injectors. The lifecycle provider and
 * Context come from the ActivityComponent through two small adapter providers.
 */
package com.garsafen.usercenter.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.usercenter.data.repository.UserRepository_Factory;
import com.garsafen.usercenter.injection.module.UserModule;
import com.garsafen.usercenter.injection.module.UserModule_ProvideUserServiceFactory;
import com.garsafen.usercenter.presenter.ForgetPwdPresenter;
import com.garsafen.usercenter.presenter.ForgetPwdPresenter_Factory;
import com.garsafen.usercenter.presenter.ForgetPwdPresenter_MembersInjector;
import com.garsafen.usercenter.service.impl.UserServiceImpl;
import com.garsafen.usercenter.service.impl.UserServiceImpl_Factory;
import com.garsafen.usercenter.service.impl.UserServiceImpl_MembersInjector;
import com.garsafen.usercenter.ui.activity.ForgetPwdActivity;
import com.garsafen.usercenter.ui.activity.ForgetPwdActivity_MembersInjector;
import com.garsafen.usercenter.ui.activity.LoginActivity;
import com.garsafen.usercenter.ui.activity.LoginActivity_MembersInjector;
import com.garsafen.usercenter.ui.activity.PasswordLoginActivity;
import com.garsafen.usercenter.ui.activity.PasswordLoginActivity_MembersInjector;
import com.garsafen.usercenter.ui.activity.RegisterActivity;
import com.garsafen.usercenter.ui.activity.RegisterActivity_MembersInjector;
import com.garsafen.usercenter.ui.presenter.LoginPresenter;
import com.garsafen.usercenter.ui.presenter.LoginPresenter_Factory;
import com.garsafen.usercenter.ui.presenter.LoginPresenter_MembersInjector;
import com.garsafen.usercenter.ui.presenter.RegisterPresenter;
import com.garsafen.usercenter.ui.presenter.RegisterPresenter_Factory;
import com.garsafen.usercenter.ui.presenter.RegisterPresenter_MembersInjector;
import com.garsafen.usercenter.ui.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserComponent implements UserComponent {
  /**
   * These fields are assigned only in initialize and are only read afterwards by the inject
   * methods.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> context;

  private MembersInjector<UserServiceImpl> userServiceImplMembersInjector;

  private Provider<UserServiceImpl> userServiceImplProvider;

  private Provider<UserService> userServiceProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private MembersInjector<PasswordLoginActivity> passwordLoginActivityMembersInjector;

  private MembersInjector<ForgetPwdPresenter> forgetPwdPresenterMembersInjector;

  private Provider<ForgetPwdPresenter> forgetPwdPresenterProvider;

  private MembersInjector<ForgetPwdActivity> forgetPwdActivityMembersInjector;

  private DaggerUserComponent(Builder builder) {
    // This check runs only when assertions are enabled; build() never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters keep the component and call provideLifecycleProvider or provideContext on each
    // get, not here.
    this.lifecycleProvider =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
            builder.activityComponent);
    this.context =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
            builder.activityComponent);
    // Each field below is built from fields assigned above it. Moving a line ahead of its inputs
    // hands null to create, which trips the asserts or fails at the first get.
    this.userServiceImplMembersInjector =
        UserServiceImpl_MembersInjector.create(UserRepository_Factory.create());
    this.userServiceImplProvider = UserServiceImpl_Factory.create(userServiceImplMembersInjector);
    // Every get here asks UserModule for a UserService built around a newly injected
    // UserServiceImpl.
    this.userServiceProvider =
        UserModule_ProvideUserServiceFactory.create(builder.userModule, userServiceImplProvider);
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(lifecycleProvider, context, userServiceProvider);
    // loginPresenterProvider is also used for PasswordLoginActivity, so both login screens receive
    // a LoginPresenter, a new one per injection.
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(lifecycleProvider, context, userServiceProvider);
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(registerPresenterMembersInjector);
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);
    this.passwordLoginActivityMembersInjector =
        PasswordLoginActivity_MembersInjector.create(loginPresenterProvider);
    // All three presenter injectors share the same lifecycle, context and user service providers.
    this.forgetPwdPresenterMembersInjector =
        ForgetPwdPresenter_MembersInjector.create(lifecycleProvider, context, userServiceProvider);
    this.forgetPwdPresenterProvider =
        ForgetPwdPresenter_Factory.create(forgetPwdPresenterMembersInjector);
    this.forgetPwdActivityMembersInjector =
        ForgetPwdActivity_MembersInjector.create(forgetPwdPresenterProvider);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    // Injection is where the chain actually runs: it builds the presenter, its service and its
    // repository, and asks the ActivityComponent for the lifecycle provider and context.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void injectRegisterActivity(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  @Override
  public void injectPasswordLoginActivity(PasswordLoginActivity passwordLoginActivity) {
    passwordLoginActivityMembersInjector.injectMembers(passwordLoginActivity);
  }

  @Override
  public void injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity) {
    forgetPwdActivityMembersInjector.injectMembers(forgetPwdActivity);
  }

  public static final class Builder {
    private UserModule userModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * A missing UserModule is replaced with a default one, but a missing ActivityComponent throws
     * IllegalStateException with the class name, since the lifecycle and context providers depend
     * on it.
     */
    public UserComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // Null is rejected here, so the checks in build() only catch a setter that was never called.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Adapts ActivityComponent.provideLifecycleProvider to the Provider interface the presenter
   * injectors expect.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider
      implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent component;

    com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
        ActivityComponent component) {
      this.component = component;
    }

    @Override
    public LifecycleProvider<?> get() {
      // A null from the component becomes a NullPointerException with this message during
      // injection.
      return Preconditions.checkNotNull(
          component.provideLifecycleProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_context
      implements Provider<Context> {
    private final ActivityComponent component;

    com_garsafen_baselibrary_injection_component_ActivityComponent_context(
        ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      // As with the lifecycle adapter, a null Context fails at injection rather than at build
      // time.
      return Preconditions.checkNotNull(
          component.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

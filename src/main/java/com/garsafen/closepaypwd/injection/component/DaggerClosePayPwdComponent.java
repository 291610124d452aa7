/*
 * Assembles the dependency graph for the pay-password screens. Builder gathers a
 * ClosePayPwdModule, a UserModule and a parent ActivityComponent; build() defaults the two modules
 * and insists on the parent, and the private constructor runs initialize once. initialize chains
 * providers from repositories through services and presenters up to one injector per activity, so
 * each field must be assigned after the fields it passes on. Lifecycle and Context come from the
 * parent through two nested adapter providers, and each inject method hands its activity to the
 * matching prebuilt injector.
 */
package com.garsafen.closepaypwd.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.closepaypwd.data.repository.ClosePayPwdRepository_Factory;
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule;
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule_ProvideClosePayPwdServiceFactory;
import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter;
import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter_Factory;
import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter_MembersInjector;
import com.garsafen.closepaypwd.presenter.ForgetPayPwdPresenter;
import com.garsafen.closepaypwd.presenter.ForgetPayPwdPresenter_Factory;
import com.garsafen.closepaypwd.presenter.ForgetPayPwdPresenter_MembersInjector;
import com.garsafen.closepaypwd.presenter.ModifyPayPwdPresenter;
import com.garsafen.closepaypwd.presenter.ModifyPayPwdPresenter_Factory;
import com.garsafen.closepaypwd.presenter.ModifyPayPwdPresenter_MembersInjector;
import com.garsafen.closepaypwd.presenter.OpenUpPayPresenter;
import com.garsafen.closepaypwd.presenter.OpenUpPayPresenter_Factory;
import com.garsafen.closepaypwd.presenter.OpenUpPayPresenter_MembersInjector;
import com.garsafen.closepaypwd.presenter.SetConfirmPwdPresenter;
import com.garsafen.closepaypwd.presenter.SetConfirmPwdPresenter_Factory;
import com.garsafen.closepaypwd.presenter.SetConfirmPwdPresenter_MembersInjector;
import com.garsafen.closepaypwd.service.ClosePayPwdService;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl_Factory;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl_MembersInjector;
import com.garsafen.closepaypwd.ui.activity.ClosePayDetailActivity;
import com.garsafen.closepaypwd.ui.activity.ClosePayDetailActivity_MembersInjector;
import com.garsafen.closepaypwd.ui.activity.EnterPayPwdActivity;
import com.garsafen.closepaypwd.ui.activity.EnterPayPwdActivity_MembersInjector;
import com.garsafen.closepaypwd.ui.activity.ForgetPayPwdActivity;
import com.garsafen.closepaypwd.ui.activity.ForgetPayPwdActivity_MembersInjector;
import com.garsafen.closepaypwd.ui.activity.ModifyPayPwdActivity;
import com.garsafen.closepaypwd.ui.activity.ModifyPayPwdActivity_MembersInjector;
import com.garsafen.closepaypwd.ui.activity.OpenUpPayActivity;
import com.garsafen.closepaypwd.ui.activity.OpenUpPayActivity_MembersInjector;
import com.garsafen.closepaypwd.ui.activity.SetConfirmPwdActivity;
import com.garsafen.closepaypwd.ui.activity.SetConfirmPwdActivity_MembersInjector;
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
 * Every field is written once in initialize and only read afterwards; the component holds no other
 * state.
 */
public final class DaggerClosePayPwdComponent implements ClosePayPwdComponent {
  /**
   * Both read from the parent ActivityComponent on each request, and all five presenter injectors
   * share them.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;
  private Provider<Context> context;
  /**
   * Service chain: the repository is injected into the service's fields, the service factory
   * builds it, and the module method exposes it under the ClosePayPwdService interface that the
   * presenters consume.
   */
  private MembersInjector<ClosePayPwdServiceImpl> closePayPwdServiceMembersInjector;
  private Provider<ClosePayPwdServiceImpl> closePayPwdServiceProvider;
  private Provider<ClosePayPwdService> closePayPwdService;
  private MembersInjector<OpenUpPayPresenter> openUpPayPresenterMembersInjector;
  private Provider<OpenUpPayPresenter> openUpPayPresenterProvider;
  private MembersInjector<OpenUpPayActivity> openUpPayActivityMembersInjector;
  private MembersInjector<ClosePayDetailPresenter> closePayDetailPresenterMembersInjector;
  private Provider<ClosePayDetailPresenter> closePayDetailPresenterProvider;
  private MembersInjector<ClosePayDetailActivity> closePayDetailActivityMembersInjector;
  private MembersInjector<SetConfirmPwdPresenter> setConfirmPwdPresenterMembersInjector;
  private Provider<SetConfirmPwdPresenter> setConfirmPwdPresenterProvider;
  private MembersInjector<SetConfirmPwdActivity> setConfirmPwdActivityMembersInjector;
  /**
   * User-service chain, built the same way; only the ForgetPayPwd presenter injector reads it.
   */
  private MembersInjector<UserServiceImpl> userServiceImplMembersInjector;
  private Provider<UserServiceImpl> userServiceImplProvider;
  private Provider<UserService> userServiceProvider;
  private MembersInjector<ForgetPayPwdPresenter> forgetPayPwdPresenterMembersInjector;
  private Provider<ForgetPayPwdPresenter> forgetPayPwdPresenterProvider;
  private MembersInjector<ForgetPayPwdActivity> forgetPayPwdActivityMembersInjector;
  private MembersInjector<ModifyPayPwdPresenter> modifyPayPwdPresenterMembersInjector;
  private Provider<ModifyPayPwdPresenter> modifyPayPwdPresenterProvider;
  private MembersInjector<ModifyPayPwdActivity> modifyPayPwdActivityMembersInjector;
  /**
   * Built from the ClosePayDetail presenter provider rather than from a presenter of its own.
   */
  private MembersInjector<EnterPayPwdActivity> enterPayPwdActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already supplied default modules and checked
   * the parent component, so initialize reads the builder fields without null checks.
   */
  private DaggerClosePayPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The entry point for callers. activityComponent must be set before build(); the two modules are
   * optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These two must be assigned before the presenter injectors below, because Java passes each
    // field's current value at every create call; moving them later would hand those injectors
    // null.
    this.lifecycleProvider = new LifecycleProviderProvider(builder.activityComponent);

    this.context = new ContextProvider(builder.activityComponent);

    // ClosePayPwdRepository_Factory.create() returns one shared factory whose get() builds a new
    // repository on each call.
    this.closePayPwdServiceMembersInjector =
        ClosePayPwdServiceImpl_MembersInjector.create(ClosePayPwdRepository_Factory.create());

    this.closePayPwdServiceProvider =
        ClosePayPwdServiceImpl_Factory.create(closePayPwdServiceMembersInjector);

    // builder.closePayPwdModule is never null here, because build() substitutes a default
    // ClosePayPwdModule when none was set.
    this.closePayPwdService =
        ClosePayPwdModule_ProvideClosePayPwdServiceFactory.create(
            builder.closePayPwdModule, closePayPwdServiceProvider);

    // Each presenter follows the same three steps: an injector fed lifecycle, context and service,
    // then a factory wrapping that injector, then an activity injector wrapping the factory. Each
    // step reads the field assigned just before it.
    this.openUpPayPresenterMembersInjector =
        OpenUpPayPresenter_MembersInjector.create(
            lifecycleProvider, context, closePayPwdService);

    this.openUpPayPresenterProvider =
        OpenUpPayPresenter_Factory.create(openUpPayPresenterMembersInjector);

    this.openUpPayActivityMembersInjector =
        OpenUpPayActivity_MembersInjector.create(openUpPayPresenterProvider);

    this.closePayDetailPresenterMembersInjector =
        ClosePayDetailPresenter_MembersInjector.create(
            lifecycleProvider, context, closePayPwdService);

    this.closePayDetailPresenterProvider =
        ClosePayDetailPresenter_Factory.create(closePayDetailPresenterMembersInjector);

    this.closePayDetailActivityMembersInjector =
        ClosePayDetailActivity_MembersInjector.create(closePayDetailPresenterProvider);

    this.setConfirmPwdPresenterMembersInjector =
        SetConfirmPwdPresenter_MembersInjector.create(
            lifecycleProvider, context, closePayPwdService);

    this.setConfirmPwdPresenterProvider =
        SetConfirmPwdPresenter_Factory.create(setConfirmPwdPresenterMembersInjector);

    this.setConfirmPwdActivityMembersInjector =
        SetConfirmPwdActivity_MembersInjector.create(setConfirmPwdPresenterProvider);

    // Placed ahead of the ForgetPayPwd presenter injector because userServiceProvider is one of
    // its arguments; userModule is likewise non-null after build().
    this.userServiceImplMembersInjector =
        UserServiceImpl_MembersInjector.create(UserRepository_Factory.create());

    this.userServiceImplProvider = UserServiceImpl_Factory.create(userServiceImplMembersInjector);

    this.userServiceProvider =
        UserModule_ProvideUserServiceFactory.create(builder.userModule, userServiceImplProvider);

    // This is the only presenter injector with four dependencies, and the argument order must
    // match ForgetPayPwdPresenter_MembersInjector.create.
    this.forgetPayPwdPresenterMembersInjector =
        ForgetPayPwdPresenter_MembersInjector.create(
            lifecycleProvider, context, userServiceProvider, closePayPwdService);

    this.forgetPayPwdPresenterProvider =
        ForgetPayPwdPresenter_Factory.create(forgetPayPwdPresenterMembersInjector);

    this.forgetPayPwdActivityMembersInjector =
        ForgetPayPwdActivity_MembersInjector.create(forgetPayPwdPresenterProvider);

    this.modifyPayPwdPresenterMembersInjector =
        ModifyPayPwdPresenter_MembersInjector.create(
            lifecycleProvider, context, closePayPwdService);

    this.modifyPayPwdPresenterProvider =
        ModifyPayPwdPresenter_Factory.create(modifyPayPwdPresenterMembersInjector);

    this.modifyPayPwdActivityMembersInjector =
        ModifyPayPwdActivity_MembersInjector.create(modifyPayPwdPresenterProvider);

    // EnterPayPwdActivity receives a ClosePayDetailPresenter, through the same provider that
    // ClosePayDetailActivity uses.
    this.enterPayPwdActivityMembersInjector =
        EnterPayPwdActivity_MembersInjector.create(closePayDetailPresenterProvider);
  }

  /**
   * The inject methods create nothing. Each hands the activity to the injector prepared in
   * initialize, so they can be called for any number of activity instances after build().
   */
  @Override
  public void inject(OpenUpPayActivity activity) {
    openUpPayActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClosePayDetailActivity activity) {
    closePayDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetConfirmPwdActivity activity) {
    setConfirmPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetPayPwdActivity activity) {
    forgetPayPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyPayPwdActivity activity) {
    modifyPayPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EnterPayPwdActivity activity) {
    enterPayPwdActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The setters reject null through Preconditions.checkNotNull, so a field can only be null here
   * if its setter was never called.
   */
  public static final class Builder {
    private ClosePayPwdModule closePayPwdModule;

    private UserModule userModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * For example, builder().activityComponent(parent).build() yields a component with new
     * ClosePayPwdModule and UserModule instances, while builder().build() throws an
     * IllegalStateException naming the ActivityComponent class.
     */
    public ClosePayPwdComponent build() {
      if (closePayPwdModule == null) {
        this.closePayPwdModule = new ClosePayPwdModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // The parent has no fallback because the lifecycle and context providers can only read from
      // it.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClosePayPwdComponent(this);
    }

    public Builder closePayPwdModule(ClosePayPwdModule closePayPwdModule) {
      this.closePayPwdModule = Preconditions.checkNotNull(closePayPwdModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's provideLifecycleProvider() to a Provider. It asks the parent on every
   * get() instead of caching, and a null answer throws a NullPointerException with the message
   * below.
   */
  private static class LifecycleProviderProvider
      implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    LifecycleProviderProvider(ActivityComponent activityComponent) {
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
   * The same kind of adapter for provideContext(): it is resolved again on each get() and fails
   * fast on null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    ContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          activityComponent.provideContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

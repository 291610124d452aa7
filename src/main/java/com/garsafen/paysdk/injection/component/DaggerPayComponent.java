/*
 * Wires the payment screen's object graph and injects it into a PayActivity. The Builder collects
 * a PayModule and an ActivityComponent, and initialize then chains providers in dependency order.
 * PayRepository feeds PayServiceImpl, which the module turns into a PayService. That service,
 * together with the activity component's lifecycle provider and context, fills a PayPresenter,
 * which finally goes into the activity. Nothing here wraps a provider in a cache, so each provider
 * is asked again on every inject call.
 */
package com.garsafen.paysdk.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.paysdk.data.repository.PayRepository_Factory;
import com.garsafen.paysdk.injection.module.PayModule;
import com.garsafen.paysdk.injection.module.PayModule_ProvidePayServiceFactory;
import com.garsafen.paysdk.presenter.PayPresenter;
import com.garsafen.paysdk.presenter.PayPresenter_Factory;
import com.garsafen.paysdk.presenter.PayPresenter_MembersInjector;
import com.garsafen.paysdk.service.PayService;
import com.garsafen.paysdk.service.impl.PayServiceImpl;
import com.garsafen.paysdk.service.impl.PayServiceImpl_Factory;
import com.garsafen.paysdk.service.impl.PayServiceImpl_MembersInjector;
import com.garsafen.paysdk.ui.activity.PayActivity;
import com.garsafen.paysdk.ui.activity.PayActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayComponent implements PayComponent {
  private Provider<LifecycleProvider<?>> lifecycleProvider;
  private Provider<Context> context;
  private MembersInjector<PayServiceImpl> serviceMembersInjector;
  private Provider<PayServiceImpl> serviceProvider;
  private Provider<PayService> providePayServiceProvider;
  private MembersInjector<PayPresenter> presenterMembersInjector;
  private Provider<PayPresenter> presenterProvider;
  private MembersInjector<PayActivity> payActivityMembersInjector;

  private DaggerPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is built from fields assigned above it, so moving a line would pass
   * a still-null provider into a create call.
   */
  private void initialize(final Builder builder) {

    // lifecycleProvider and context defer to the ActivityComponent and call it on every get(),
    // rather than reading a value once here.
    this.lifecycleProvider = new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(builder.activityComponent);

    this.context = new com_garsafen_baselibrary_injection_component_ActivityComponent_context(builder.activityComponent);

    this.serviceMembersInjector = PayServiceImpl_MembersInjector.create(PayRepository_Factory.create());

    this.serviceProvider = PayServiceImpl_Factory.create(serviceMembersInjector);

    // builder.module is never null here, because build() supplies a default PayModule when none
    // was set.
    this.providePayServiceProvider = PayModule_ProvidePayServiceFactory.create(builder.module, serviceProvider);

    this.presenterMembersInjector = PayPresenter_MembersInjector.create(lifecycleProvider, context, providePayServiceProvider);

    this.presenterProvider = PayPresenter_Factory.create(presenterMembersInjector);

    this.payActivityMembersInjector = PayActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PayActivity activity) {
    payActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PayModule module;
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public PayComponent build() {
      // A missing PayModule is replaced by a new one, but a missing ActivityComponent stops the
      // build, since the lifecycle and context bindings have no other source.
      if (module == null) {
        this.module = new PayModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayComponent(this);
    }

    /**
     * Both setters reject null at once through checkNotNull, so a null argument throws here and
     * never reaches build(); calling a setter again replaces the earlier value.
     */
    public Builder payModule(PayModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Adapts the ActivityComponent's provideLifecycleProvider to a Provider; a null return throws a
   * NullPointerException with the given message.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(ActivityComponent activityComponent) {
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
   * Does the same for provideContext, so the context is read from the component on each get().
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_context implements Provider<Context> {
    private final ActivityComponent activityComponent;

    com_garsafen_baselibrary_injection_component_ActivityComponent_context(ActivityComponent activityComponent) {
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

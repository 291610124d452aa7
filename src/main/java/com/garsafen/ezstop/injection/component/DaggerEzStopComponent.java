/*
 * Wires the EzStop screen's objects on top of a parent ActivityComponent. Builder collects the
 * module and the parent, and the private constructor runs initialize once. initialize chains
 * providers in dependency order: the repository factory feeds the service-impl injector and
 * factory, then the module's service binding, then the presenter injector (which also takes
 * lifecycle and context from the parent), then the presenter factory and the activity injector.
 * inject walks that chain, and no provider here is wrapped in a caching provider.
 */
package com.garsafen.ezstop.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.ezstop.data.repository.EzStopRepository_Factory;
import com.garsafen.ezstop.injection.module.EzStopModule;
import com.garsafen.ezstop.injection.module.EzStopModule_ProvideEzStopServiceFactory;
import com.garsafen.ezstop.presenter.EzStopPresenter;
import com.garsafen.ezstop.presenter.EzStopPresenter_Factory;
import com.garsafen.ezstop.presenter.EzStopPresenter_MembersInjector;
import com.garsafen.ezstop.service.EzStopService;
import com.garsafen.ezstop.service.impl.EzStopServiceImpl;
import com.garsafen.ezstop.service.impl.EzStopServiceImpl_Factory;
import com.garsafen.ezstop.service.impl.EzStopServiceImpl_MembersInjector;
import com.garsafen.ezstop.ui.activity.EzStopActivity;
import com.garsafen.ezstop.ui.activity.EzStopActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEzStopComponent implements EzStopComponent {
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<EzStopServiceImpl> serviceImplMembersInjector;

  private Provider<EzStopServiceImpl> serviceImplProvider;

  private Provider<EzStopService> serviceProvider;

  private MembersInjector<EzStopPresenter> presenterMembersInjector;

  private Provider<EzStopPresenter> presenterProvider;

  private MembersInjector<EzStopActivity> activityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already ensured the parent
   * component is set.
   */
  private DaggerEzStopComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The parent is not called here. These adapters call it only when get() runs, so lifecycle and
    // context are read at injection time.
    this.lifecycleProvider =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
            builder.component);
    this.contextProvider =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
            builder.component);
    // Order matters here: each field is built from fields assigned above it. Moving a line above
    // one it depends on would pass null into create.
    this.serviceImplMembersInjector =
        EzStopServiceImpl_MembersInjector.create(EzStopRepository_Factory.create());
    this.serviceImplProvider = EzStopServiceImpl_Factory.create(serviceImplMembersInjector);
    // builder.module is never null at this point, because build() supplies a default EzStopModule
    // when none was set.
    this.serviceProvider =
        EzStopModule_ProvideEzStopServiceFactory.create(builder.module, serviceImplProvider);
    // The presenter needs three providers, and two of them come straight from the parent
    // component.
    this.presenterMembersInjector =
        EzStopPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, serviceProvider);
    this.presenterProvider = EzStopPresenter_Factory.create(presenterMembersInjector);
    this.activityMembersInjector = EzStopActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(EzStopActivity activity) {
    // This only fills fields of an activity that already exists, using the injector built last in
    // initialize.
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. A null
   * argument throws NullPointerException at once through checkNotNull, not later in build().
   */
  public static final class Builder {
    private EzStopModule module;

    private ActivityComponent component;

    private Builder() {}

    public EzStopComponent build() {
      // The module has a no-argument default, but the ActivityComponent cannot be defaulted.
      // build() throws IllegalStateException if activityComponent was never called.
      if (module == null) {
        this.module = new EzStopModule();
      }
      if (component == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEzStopComponent(this);
    }

    public Builder ezStopModule(EzStopModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder activityComponent(ActivityComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts the parent's lifecycle method to a Provider. A null result is rejected with
   * NullPointerException on every get().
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
      return Preconditions.checkNotNull(
          component.provideLifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for Context, with the same null check on each call.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_context
      implements Provider<Context> {
    private final ActivityComponent component;

    com_garsafen_baselibrary_injection_component_ActivityComponent_context(
        ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          component.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

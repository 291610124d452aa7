/*
 * Wires the providers that ActivityComponent exposes, using modules and an AppComponent supplied
 * through Builder. The setters must be called first; build then checks that all three are set and
 * runs initialize once. The Activity provider is wrapped in DoubleCheck so it keeps one instance
 * per component. The Context provider asks AppComponent on every call, and the lifecycle provider
 * asks its module on every call.
 */
package com.garsafen.baselibrary.injection.component;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.module.AcitivityModule;
import com.garsafen.baselibrary.injection.module.AcitivityModule_ProvideActivityFactory;
import com.garsafen.baselibrary.injection.module.LifecycleProviderModule;
import com.garsafen.baselibrary.injection.module.LifecycleProviderModule_ProvideLifecycleProviderFactory;
import com.garsafen.baselibray.injection.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> activityProvider;

  private Provider<LifecycleProvider<?>> lifecycleProviderProvider;

  private DaggerActivityComponent(Builder builder) {
    // assert only runs when assertions are enabled; build is the only caller and always passes its
    // own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(AcitivityModule_ProvideActivityFactory.create(builder.activityModule));
    // contextProvider is declared further down, but it is assigned here before any provide method
    // can read it.
    this.contextProvider = new com_garsafen_baselibray_injection_component_AppComponent_context(builder.appComponent);
    this.lifecycleProviderProvider = LifecycleProviderModule_ProvideLifecycleProviderFactory.create(builder.lifecycleProviderModule);
  }

  private Provider<Context> contextProvider;

  @Override
  public Context provideContext() {
    return contextProvider.get();
  }

  @Override
  public LifecycleProvider<?> provideLifecycleProvider() {
    return lifecycleProviderProvider.get();
  }

  /**
   * Adapts AppComponent.getContext to Provider, so every get() queries the AppComponent again
   * instead of caching.
   */
  private static class com_garsafen_baselibray_injection_component_AppComponent_context implements Provider<Context> {
    private final AppComponent appComponent;

    com_garsafen_baselibray_injection_component_AppComponent_context(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return getContext();
    }

    public Context getContext() {
      // A null Context from AppComponent fails here with a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AcitivityModule activityModule;
    private LifecycleProviderModule lifecycleProviderModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Every dependency is required: the first unset one triggers an IllegalStateException that
     * names its class.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(AcitivityModule.class.getCanonicalName() + " must be set");
      }
      if (lifecycleProviderModule == null) {
        throw new IllegalStateException(LifecycleProviderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder acitivityModule(AcitivityModule activityModule) {
      // Setters reject null right away, and calling one again replaces the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder lifecycleProviderModule(LifecycleProviderModule lifecycleProviderModule) {
      this.lifecycleProviderModule = Preconditions.checkNotNull(lifecycleProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Wires the MyVip screens: a Builder collects two modules and a required ActivityComponent, and
 * the component then builds its chain of providers once in initialize and reuses it for all four
 * inject methods. Context and lifecycle come from the ActivityComponent; repository factories feed
 * the service implementations, which the modules turn into MyVipService and PayService; those four
 * values fill a MyVipPresenter; and every activity injector draws its presenter from the same
 * presenter provider. Provider objects are created once per component, while what each get()
 * returns is up to the factory behind it.
 */
package com.garsafen.myvip.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.myvip.data.repository.MyVipRepository_Factory;
import com.garsafen.myvip.injection.moudle.MyVipModule;
import com.garsafen.myvip.injection.moudle.MyVipModule_ProvideMyVipServiceFactory;
import com.garsafen.myvip.presenter.MyVipPresenter;
import com.garsafen.myvip.presenter.MyVipPresenter_Factory;
import com.garsafen.myvip.presenter.MyVipPresenter_MembersInjector;
import com.garsafen.myvip.service.MyVipService;
import com.garsafen.myvip.service.impl.MyVipServiceImpl;
import com.garsafen.myvip.service.impl.MyVipServiceImpl_Factory;
import com.garsafen.myvip.service.impl.MyVipServiceImpl_MembersInjector;
import com.garsafen.myvip.ui.activity.ClubCardActivity;
import com.garsafen.myvip.ui.activity.ClubCardActivity_MembersInjector;
import com.garsafen.myvip.ui.activity.GlodVipActivity;
import com.garsafen.myvip.ui.activity.GlodVipActivity_MembersInjector;
import com.garsafen.myvip.ui.activity.PlatNumCardActivity;
import com.garsafen.myvip.ui.activity.PlatNumCardActivity_MembersInjector;
import com.garsafen.myvip.ui.activity.PlatNumVipActivity;
import com.garsafen.myvip.ui.activity.PlatNumVipActivity_MembersInjector;
import com.garsafen.paysdk.data.repository.PayRepository_Factory;
import com.garsafen.paysdk.injection.module.PayModule;
import com.garsafen.paysdk.injection.module.PayModule_ProvidePayServiceFactory;
import com.garsafen.paysdk.service.PayService;
import com.garsafen.paysdk.service.impl.PayServiceImpl;
import com.garsafen.paysdk.service.impl.PayServiceImpl_Factory;
import com.garsafen.paysdk.service.impl.PayServiceImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyVipComponent implements MyVipComponent {
  /**
   * Adapter over the ActivityComponent, set in initialize and handed to the presenter injector.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> context;

  /**
   * First link of the MyVip chain: puts a repository into each MyVipServiceImpl.
   */
  private MembersInjector<MyVipServiceImpl> myVipServiceMembersInjector;

  private Provider<MyVipServiceImpl> myVipServiceImplProvider;

  /**
   * Module-provided MyVipService built from the impl provider; consumed by the presenter injector.
   */
  private Provider<MyVipService> myVipServiceProvider;

  /**
   * Pay chain, built the same way as the MyVip chain above.
   */
  private MembersInjector<PayServiceImpl> payServiceMembersInjector;

  private Provider<PayServiceImpl> payServiceImplProvider;

  private Provider<PayService> payServiceProvider;

  private MembersInjector<MyVipPresenter> myVipPresenterMembersInjector;

  /**
   * Single presenter provider shared by all four activity injectors.
   */
  private Provider<MyVipPresenter> myVipPresenterProvider;

  private MembersInjector<ClubCardActivity> clubCardActivityMembersInjector;

  private MembersInjector<GlodVipActivity> glodVipActivityMembersInjector;

  private MembersInjector<PlatNumCardActivity> platNumCardActivityMembersInjector;

  private MembersInjector<PlatNumVipActivity> platNumVipActivityMembersInjector;

  /**
   * Only Builder.build calls this, after it has filled default modules and checked the
   * activityComponent.
   */
  private DaggerMyVipComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Fields are assigned in dependency order: each create call reads the fields already set above
    // it, so moving a line above its inputs would pass null into the factory.
    this.lifecycleProvider = new LifecycleProviderProvider(builder.activityComponent);

    this.context = new ContextProvider(builder.activityComponent);

    // MyVipRepository_Factory.create() returns one shared factory instance, while each of its
    // get() calls makes a new repository.
    this.myVipServiceMembersInjector =
        MyVipServiceImpl_MembersInjector.create(MyVipRepository_Factory.create());

    this.myVipServiceImplProvider =
        MyVipServiceImpl_Factory.create(myVipServiceMembersInjector);

    // builder.myVipModule is never null here because build() supplies a default module.
    this.myVipServiceProvider =
        MyVipModule_ProvideMyVipServiceFactory.create(builder.myVipModule, myVipServiceImplProvider);

    this.payServiceMembersInjector =
        PayServiceImpl_MembersInjector.create(PayRepository_Factory.create());

    this.payServiceImplProvider = PayServiceImpl_Factory.create(payServiceMembersInjector);

    this.payServiceProvider =
        PayModule_ProvidePayServiceFactory.create(builder.payModule, payServiceImplProvider);

    // The presenter injector takes both service chains plus the two ActivityComponent adapters.
    this.myVipPresenterMembersInjector =
        MyVipPresenter_MembersInjector.create(
            lifecycleProvider, context, myVipServiceProvider, payServiceProvider);

    this.myVipPresenterProvider =
        MyVipPresenter_Factory.create(myVipPresenterMembersInjector);

    // The four activity injectors differ only in the activity type they accept; all pull
    // presenters from myVipPresenterProvider.
    this.clubCardActivityMembersInjector =
        ClubCardActivity_MembersInjector.create(myVipPresenterProvider);

    this.glodVipActivityMembersInjector =
        GlodVipActivity_MembersInjector.create(myVipPresenterProvider);

    this.platNumCardActivityMembersInjector =
        PlatNumCardActivity_MembersInjector.create(myVipPresenterProvider);

    this.platNumVipActivityMembersInjector =
        PlatNumVipActivity_MembersInjector.create(myVipPresenterProvider);
  }

  @Override
  public void injectClubCardActivity(ClubCardActivity activity) {
    // Delegates to the injector built in initialize; no providers are created per call.
    clubCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGlodVipActivity(GlodVipActivity activity) {
    glodVipActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectPlatNumCardActivity(PlatNumCardActivity activity) {
    platNumCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectPlatNumVipActivity(PlatNumVipActivity activity) {
    platNumVipActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Modules are optional and default to new instances; the ActivityComponent is required.
   */
  public static final class Builder {
    private MyVipModule myVipModule;

    private PayModule payModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * Example: builder().activityComponent(ac).build() gets a new MyVipModule and PayModule and
     * succeeds, while builder().build() throws IllegalStateException naming ActivityComponent.
     */
    public MyVipComponent build() {
      if (myVipModule == null) {
        this.myVipModule = new MyVipModule();
      }
      if (payModule == null) {
        this.payModule = new PayModule();
      }
      // Checked after the defaults are filled, so setting both modules does not excuse a missing
      // ActivityComponent.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyVipComponent(this);
    }

    public Builder myVipModule(MyVipModule myVipModule) {
      // Null is rejected right away with NullPointerException instead of being silently replaced
      // by the default in build().
      this.myVipModule = Preconditions.checkNotNull(myVipModule);
      return this;
    }

    public Builder payModule(PayModule payModule) {
      this.payModule = Preconditions.checkNotNull(payModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Required: build() fails without it, and both adapter providers read from it.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Adapts ActivityComponent.provideContext() to a Provider; a null result throws NullPointerException at
   * get(), not at construction.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    @SuppressWarnings("unused")
    ContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      // The component is asked again on each get(); nothing is cached in this adapter.
      return Preconditions.checkNotNull(activityComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same as ContextProvider, for activityComponent.provideLifecycleProvider().
   */
  private static class LifecycleProviderProvider implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    @SuppressWarnings("unused")
    LifecycleProviderProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public LifecycleProvider<?> get() {
      // Same per-call lookup as ContextProvider.get, with the same null check.
      return Preconditions.checkNotNull(activityComponent.provideLifecycleProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

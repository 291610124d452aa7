/*
 * Connects five car-management screens to their presenters and to a common service chain, taking
 * Context and a lifecycle provider from a parent ActivityComponent. Builder collects that parent,
 * which is required, and a CarMangerModule, which defaults to a new one; build() passes the
 * builder to the private constructor, whose initialize links providers in dependency order. Each
 * inject overload then forwards one activity to its injector. No provider here is wrapped in
 * DoubleCheck, so every get() on the service provider calls the module again, and each presenter
 * factory builds a new presenter on every get().
 */
package com.garsafen.carmanger.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.carmanger.data.repository.CarMangerRepository_Factory;
import com.garsafen.carmanger.injection.module.CarMangerModule;
import com.garsafen.carmanger.injection.module.CarMangerModule_ProvideCarMangerServiceFactory;
import com.garsafen.carmanger.presenter.AddCarPresenter;
import com.garsafen.carmanger.presenter.AddCarPresenter_Factory;
import com.garsafen.carmanger.presenter.AddCarPresenter_MembersInjector;
import com.garsafen.carmanger.presenter.CarAppealHistoryPresenter;
import com.garsafen.carmanger.presenter.CarAppealHistoryPresenter_Factory;
import com.garsafen.carmanger.presenter.CarAppealHistoryPresenter_MembersInjector;
import com.garsafen.carmanger.presenter.CarAppealPresenter;
import com.garsafen.carmanger.presenter.CarAppealPresenter_Factory;
import com.garsafen.carmanger.presenter.CarAppealPresenter_MembersInjector;
import com.garsafen.carmanger.presenter.CertificateInfoPresenter;
import com.garsafen.carmanger.presenter.CertificateInfoPresenter_Factory;
import com.garsafen.carmanger.presenter.CertificateInfoPresenter_MembersInjector;
import com.garsafen.carmanger.presenter.UploadCertificatePresenter;
import com.garsafen.carmanger.presenter.UploadCertificatePresenter_Factory;
import com.garsafen.carmanger.presenter.UploadCertificatePresenter_MembersInjector;
import com.garsafen.carmanger.service.CarMangerService;
import com.garsafen.carmanger.service.impl.CarMangerServiceImpl;
import com.garsafen.carmanger.service.impl.CarMangerServiceImpl_Factory;
import com.garsafen.carmanger.service.impl.CarMangerServiceImpl_MembersInjector;
import com.garsafen.carmanger.ui.activity.AddCarActivity;
import com.garsafen.carmanger.ui.activity.AddCarActivity_MembersInjector;
import com.garsafen.carmanger.ui.activity.CarAppealActivity;
import com.garsafen.carmanger.ui.activity.CarAppealActivity_MembersInjector;
import com.garsafen.carmanger.ui.activity.CarAppealHistoryActivity;
import com.garsafen.carmanger.ui.activity.CarAppealHistoryActivity_MembersInjector;
import com.garsafen.carmanger.ui.activity.CertificateInfoActivity;
import com.garsafen.carmanger.ui.activity.CertificateInfoActivity_MembersInjector;
import com.garsafen.carmanger.ui.activity.UploadCertificateActivity;
import com.garsafen.carmanger.ui.activity.UploadCertificateActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarMangerComponent implements CarMangerComponent {
  /**
   * Every get() asks the parent ActivityComponent afresh; nothing is kept from one call to the
   * next.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> context;

  private MembersInjector<CarMangerServiceImpl> carMangerServiceImplInjector;

  private Provider<CarMangerServiceImpl> carMangerServiceImplProvider;

  /**
   * Shared by all five presenter injectors, so changing how the service is supplied affects every
   * screen at once.
   */
  private Provider<CarMangerService> carMangerServiceProvider;

  private MembersInjector<UploadCertificatePresenter> uploadCertificatePresenterInjector;

  private Provider<UploadCertificatePresenter> uploadCertificatePresenterProvider;

  private MembersInjector<UploadCertificateActivity> uploadCertificateActivityInjector;

  private MembersInjector<AddCarPresenter> addCarPresenterInjector;

  private Provider<AddCarPresenter> addCarPresenterProvider;

  private MembersInjector<AddCarActivity> addCarActivityInjector;

  private MembersInjector<CertificateInfoPresenter> certificateInfoPresenterInjector;

  private Provider<CertificateInfoPresenter> certificateInfoPresenterProvider;

  private MembersInjector<CertificateInfoActivity> certificateInfoActivityInjector;

  private MembersInjector<CarAppealPresenter> carAppealPresenterInjector;

  private Provider<CarAppealPresenter> carAppealPresenterProvider;

  private MembersInjector<CarAppealActivity> carAppealActivityInjector;

  private MembersInjector<CarAppealHistoryPresenter> carAppealHistoryPresenterInjector;

  private Provider<CarAppealHistoryPresenter> carAppealHistoryPresenterProvider;

  private MembersInjector<CarAppealHistoryActivity> carAppealHistoryActivityInjector;

  private DaggerCarMangerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment reads fields set above it, and the create calls keep the
   * reference they are given, so moving a line up would pass a null provider into a later factory.
   * No presenter is made here, only providers.
   */
  private void initialize(final Builder builder) {
    // builder.component is non-null here because build() throws before calling the constructor
    // when it is missing; both adapters keep that component and ask it on each request.
    this.lifecycleProvider =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
            builder.component);
    this.context =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
            builder.component);
    // The repository factory passed in is the single shared instance from
    // CarMangerRepository_Factory.create(), which builds a new repository on each get().
    this.carMangerServiceImplInjector =
        CarMangerServiceImpl_MembersInjector.create(CarMangerRepository_Factory.create());
    this.carMangerServiceImplProvider =
        CarMangerServiceImpl_Factory.create(carMangerServiceImplInjector);
    // builder.module is either the one given to the Builder or the default made in build(); each
    // get() hands the module a service implementation from the provider just above.
    this.carMangerServiceProvider =
        CarMangerModule_ProvideCarMangerServiceFactory.create(
            builder.module, carMangerServiceImplProvider);
    // The same three providers feed all five presenter injectors, so every presenter gets its
    // lifecycle provider, Context and service from identical sources.
    this.uploadCertificatePresenterInjector =
        UploadCertificatePresenter_MembersInjector.create(
            lifecycleProvider, context, carMangerServiceProvider);
    this.uploadCertificatePresenterProvider =
        UploadCertificatePresenter_Factory.create(uploadCertificatePresenterInjector);
    // The activity injector receives the presenter provider, not a presenter, so no presenter
    // exists until that provider's get() is called.
    this.uploadCertificateActivityInjector =
        UploadCertificateActivity_MembersInjector.create(uploadCertificatePresenterProvider);
    // The remaining four screens repeat the same three steps in the same order; adding a screen
    // needs a presenter injector, a presenter factory, an activity injector built from them, and a
    // new inject overload.
    this.addCarPresenterInjector =
        AddCarPresenter_MembersInjector.create(
            lifecycleProvider, context, carMangerServiceProvider);
    this.addCarPresenterProvider = AddCarPresenter_Factory.create(addCarPresenterInjector);
    this.addCarActivityInjector = AddCarActivity_MembersInjector.create(addCarPresenterProvider);
    this.certificateInfoPresenterInjector =
        CertificateInfoPresenter_MembersInjector.create(
            lifecycleProvider, context, carMangerServiceProvider);
    this.certificateInfoPresenterProvider =
        CertificateInfoPresenter_Factory.create(certificateInfoPresenterInjector);
    this.certificateInfoActivityInjector =
        CertificateInfoActivity_MembersInjector.create(certificateInfoPresenterProvider);
    this.carAppealPresenterInjector =
        CarAppealPresenter_MembersInjector.create(
            lifecycleProvider, context, carMangerServiceProvider);
    this.carAppealPresenterProvider = CarAppealPresenter_Factory.create(carAppealPresenterInjector);
    this.carAppealActivityInjector =
        CarAppealActivity_MembersInjector.create(carAppealPresenterProvider);
    this.carAppealHistoryPresenterInjector =
        CarAppealHistoryPresenter_MembersInjector.create(
            lifecycleProvider, context, carMangerServiceProvider);
    this.carAppealHistoryPresenterProvider =
        CarAppealHistoryPresenter_Factory.create(carAppealHistoryPresenterInjector);
    this.carAppealHistoryActivityInjector =
        CarAppealHistoryActivity_MembersInjector.create(carAppealHistoryPresenterProvider);
  }

  /**
   * Each inject overload forwards to the injector built for that activity type; an activity type
   * with no overload here cannot be injected by this component.
   */
  @Override
  public void inject(UploadCertificateActivity uploadCertificateActivity) {
    uploadCertificateActivityInjector.injectMembers(uploadCertificateActivity);
  }

  @Override
  public void inject(AddCarActivity addCarActivity) {
    addCarActivityInjector.injectMembers(addCarActivity);
  }

  @Override
  public void inject(CertificateInfoActivity certificateInfoActivity) {
    certificateInfoActivityInjector.injectMembers(certificateInfoActivity);
  }

  @Override
  public void inject(CarAppealActivity carAppealActivity) {
    carAppealActivityInjector.injectMembers(carAppealActivity);
  }

  @Override
  public void inject(CarAppealHistoryActivity carAppealHistoryActivity) {
    carAppealHistoryActivityInjector.injectMembers(carAppealHistoryActivity);
  }

  /**
   * Both setters return the builder for chaining and reject null at once with
   * NullPointerException, so build() only sees unset or non-null fields; calling a setter twice
   * keeps the last value.
   */
  public static final class Builder {
    private CarMangerModule module;

    private ActivityComponent component;

    private Builder() {}

    public CarMangerComponent build() {
      // Leaving the module unset is allowed: a new default CarMangerModule is made here, so
      // callers may skip carMangerModule(...).
      if (module == null) {
        this.module = new CarMangerModule();
      }
      // There is no default parent, so build() throws IllegalStateException naming
      // ActivityComponent when activityComponent(...) was never called.
      if (component == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarMangerComponent(this);
    }

    public Builder carMangerModule(CarMangerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder activityComponent(ActivityComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts the parent's provideContext() to a Provider; get() and getContext() do the same thing,
   * calling the parent on every request.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_context
      implements Provider<Context> {
    private final ActivityComponent component;

    @Override
    public Context get() {
      return getContext();
    }

    com_garsafen_baselibrary_injection_component_ActivityComponent_context(
        ActivityComponent component) {
      this.component = component;
    }

    public Context getContext() {
      // A null Context from the parent throws NullPointerException with this message while a
      // presenter's fields are being injected, not when the component is built.
      return Preconditions.checkNotNull(
          component.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the Context adapter, for the parent's provideLifecycleProvider(); each get()
   * calls the parent again and keeps no copy.
   */
  private static class com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider
      implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent component;

    @Override
    public LifecycleProvider<?> get() {
      return getLifecycleProvider();
    }

    com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
        ActivityComponent component) {
      this.component = component;
    }

    public LifecycleProvider<?> getLifecycleProvider() {
      return Preconditions.checkNotNull(
          component.provideLifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Connects each parking screen to its presenter and each presenter to the services it needs, using
 * Dagger providers and members injectors that are built once per component instance. A caller gets
 * a Builder and must supply an ActivityComponent; ParkingModule and ClosePayPwdModule are
 * optional. build() fills in any missing module with a new instance, and the constructor then runs
 * initialize(). initialize() assembles the graph from the bottom up: the context and lifecycle
 * adapters first, then the repository-backed services, then the presenters, then the screen
 * injectors. Each inject overload hands its screen to the injector prepared for that type. All
 * presenters here share the same context and lifecycle adapters, and several screens share one
 * presenter provider.
 */
package com.garsafen.smartpark.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.closepaypwd.data.repository.ClosePayPwdRepository_Factory;
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule;
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule_ProvideClosePayPwdServiceFactory;
import com.garsafen.closepaypwd.service.ClosePayPwdService;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl_Factory;
import com.garsafen.closepaypwd.service.impl.ClosePayPwdServiceImpl_MembersInjector;
import com.garsafen.smartpark.data.repository.ParkingRepository_Factory;
import com.garsafen.smartpark.injection.moudle.ParkingModule;
import com.garsafen.smartpark.injection.moudle.ParkingModule_ProvideParkingServiceFactory;
import com.garsafen.smartpark.presenter.AddCarNumPresenter;
import com.garsafen.smartpark.presenter.AddCarNumPresenter_Factory;
import com.garsafen.smartpark.presenter.AddCarNumPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.CarListPresenter;
import com.garsafen.smartpark.presenter.CarListPresenter_Factory;
import com.garsafen.smartpark.presenter.CarListPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.CarStatusPresenter;
import com.garsafen.smartpark.presenter.CarStatusPresenter_Factory;
import com.garsafen.smartpark.presenter.CarStatusPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.FetchCarInfoPresenter;
import com.garsafen.smartpark.presenter.FetchCarInfoPresenter_Factory;
import com.garsafen.smartpark.presenter.FetchCarInfoPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter;
import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter_Factory;
import com.garsafen.smartpark.presenter.FetchGoodsInfoPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.FetchParkCarPresenter;
import com.garsafen.smartpark.presenter.FetchParkCarPresenter_Factory;
import com.garsafen.smartpark.presenter.FetchParkCarPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.GetChargeRegulationPresenter;
import com.garsafen.smartpark.presenter.GetChargeRegulationPresenter_Factory;
import com.garsafen.smartpark.presenter.GetChargeRegulationPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.SomePresenter;
import com.garsafen.smartpark.presenter.SomePresenter_Factory;
import com.garsafen.smartpark.presenter.SomePresenter_MembersInjector;
import com.garsafen.smartpark.presenter.VpDelayPayOrderPresenter;
import com.garsafen.smartpark.presenter.VpDelayPayOrderPresenter_Factory;
import com.garsafen.smartpark.presenter.VpDelayPayOrderPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.VpFetchCarInfoPresenter;
import com.garsafen.smartpark.presenter.VpFetchCarInfoPresenter_Factory;
import com.garsafen.smartpark.presenter.VpFetchCarInfoPresenter_MembersInjector;
import com.garsafen.smartpark.presenter.VpHelpRequestPresenter;
import com.garsafen.smartpark.presenter.VpHelpRequestPresenter_Factory;
import com.garsafen.smartpark.presenter.VpHelpRequestPresenter_MembersInjector;
import com.garsafen.smartpark.service.ParkingService;
import com.garsafen.smartpark.service.impl.ParkingServiceImpl;
import com.garsafen.smartpark.service.impl.ParkingServiceImpl_Factory;
import com.garsafen.smartpark.service.impl.ParkingServiceImpl_MembersInjector;
import com.garsafen.smartpark.ui.activity.AddCarNumActivity;
import com.garsafen.smartpark.ui.activity.AddCarNumActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.CarListActivity;
import com.garsafen.smartpark.ui.activity.CarListActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.CarParkActivity;
import com.garsafen.smartpark.ui.activity.CarParkActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.CashByOrderActivity;
import com.garsafen.smartpark.ui.activity.CashByOrderActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.CashByOrderCarActivity;
import com.garsafen.smartpark.ui.activity.CashByOrderCarActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.FetchCarActivity;
import com.garsafen.smartpark.ui.activity.FetchCarActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.FetchCarInfoActivity;
import com.garsafen.smartpark.ui.activity.FetchCarInfoActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.FetchGoodsActivity;
import com.garsafen.smartpark.ui.activity.FetchGoodsActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.FetchGoodsInfoActivity;
import com.garsafen.smartpark.ui.activity.FetchGoodsInfoActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.FetchParkCarActivity;
import com.garsafen.smartpark.ui.activity.FetchParkCarActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.GoodsByOrderActivity;
import com.garsafen.smartpark.ui.activity.GoodsByOrderActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.VpCashByOrderCarActivity;
import com.garsafen.smartpark.ui.activity.VpCashByOrderCarActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderActivity;
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderQueryActivity;
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderQueryActivity_MembersInjector;
import com.garsafen.smartpark.ui.activity.VpHelpRequestActivity;
import com.garsafen.smartpark.ui.activity.VpHelpRequestActivity_MembersInjector;
import com.garsafen.smartpark.ui.fragment.StopPlaceItemFragment;
import com.garsafen.smartpark.ui.fragment.StopPlaceItemFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one field per link in the graph. Every field is written only in initialize() and is only
 * read afterwards, by the inject methods.
 */
public final class DaggerParkingComponent implements ParkingComponent {
  /**
   * This field and context both wrap the ActivityComponent given to the Builder. They are the
   * first two arguments of every presenter injector below, so every presenter draws its context
   * and lifecycle from that one component.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> context;

  private MembersInjector<ParkingServiceImpl> parkingServiceImplMembersInjector;

  private Provider<ParkingServiceImpl> parkingServiceImplProvider;

  /**
   * This is the ParkingService binding that every presenter here receives. It comes from
   * ParkingModule's provide method applied to a ParkingServiceImpl provider, so whatever that
   * module method returns is what the presenters get.
   */
  private Provider<ParkingService> provideParkingServiceProvider;

  private MembersInjector<FetchCarInfoPresenter> fetchCarInfoPresenterMembersInjector;

  /**
   * Three screens reuse this provider: FetchCarInfoActivity, CashByOrderCarActivity and
   * CashByOrderActivity.
   */
  private Provider<FetchCarInfoPresenter> fetchCarInfoPresenterProvider;

  private MembersInjector<FetchCarInfoActivity> fetchCarInfoActivityMembersInjector;

  private MembersInjector<CarStatusPresenter> carStatusPresenterMembersInjector;

  private Provider<CarStatusPresenter> carStatusPresenterProvider;

  private MembersInjector<CarParkActivity> carParkActivityMembersInjector;

  private MembersInjector<CarListPresenter> carListPresenterMembersInjector;

  private Provider<CarListPresenter> carListPresenterProvider;

  private MembersInjector<CarListActivity> carListActivityMembersInjector;

  private MembersInjector<FetchGoodsInfoPresenter> fetchGoodsInfoPresenterMembersInjector;

  /**
   * Both FetchGoodsInfoActivity and GoodsByOrderActivity are injected from this one provider.
   */
  private Provider<FetchGoodsInfoPresenter> fetchGoodsInfoPresenterProvider;

  private MembersInjector<FetchGoodsInfoActivity> fetchGoodsInfoActivityMembersInjector;

  private MembersInjector<SomePresenter> somePresenterMembersInjector;

  /**
   * SomePresenter is shared: FetchGoodsActivity and FetchCarActivity both draw from this single
   * provider.
   */
  private Provider<SomePresenter> somePresenterProvider;

  private MembersInjector<FetchGoodsActivity> fetchGoodsActivityMembersInjector;

  private MembersInjector<FetchCarActivity> fetchCarActivityMembersInjector;

  private MembersInjector<FetchParkCarPresenter> fetchParkCarPresenterMembersInjector;

  private Provider<FetchParkCarPresenter> fetchParkCarPresenterProvider;

  private MembersInjector<FetchParkCarActivity> fetchParkCarActivityMembersInjector;

  private MembersInjector<AddCarNumPresenter> addCarNumPresenterMembersInjector;

  private Provider<AddCarNumPresenter> addCarNumPresenterProvider;

  private MembersInjector<AddCarNumActivity> addCarNumActivityMembersInjector;

  private MembersInjector<GoodsByOrderActivity> goodsByOrderActivityMembersInjector;

  private MembersInjector<CashByOrderCarActivity> cashByOrderCarActivityMembersInjector;

  private MembersInjector<CashByOrderActivity> cashByOrderActivityMembersInjector;

  private MembersInjector<ClosePayPwdServiceImpl> closePayPwdServiceImplMembersInjector;

  private Provider<ClosePayPwdServiceImpl> closePayPwdServiceImplProvider;

  /**
   * Only VpDelayPayOrderPresenter and VpFetchCarInfoPresenter consume this provider. The other
   * presenters receive the parking service alone.
   */
  private Provider<ClosePayPwdService> provideClosePayPwdServiceProvider;

  private MembersInjector<VpDelayPayOrderPresenter> vpDelayPayOrderPresenterMembersInjector;

  /**
   * Shared by VpDelayPayOrderActivity and VpDelayPayOrderQueryActivity.
   */
  private Provider<VpDelayPayOrderPresenter> vpDelayPayOrderPresenterProvider;

  private MembersInjector<VpDelayPayOrderActivity> vpDelayPayOrderActivityMembersInjector;

  private MembersInjector<VpDelayPayOrderQueryActivity> vpDelayPayOrderQueryActivityMembersInjector;

  private MembersInjector<VpHelpRequestPresenter> vpHelpRequestPresenterMembersInjector;

  private Provider<VpHelpRequestPresenter> vpHelpRequestPresenterProvider;

  private MembersInjector<VpHelpRequestActivity> vpHelpRequestActivityMembersInjector;

  private MembersInjector<VpFetchCarInfoPresenter> vpFetchCarInfoPresenterMembersInjector;

  private Provider<VpFetchCarInfoPresenter> vpFetchCarInfoPresenterProvider;

  private MembersInjector<VpCashByOrderCarActivity> vpCashByOrderCarActivityMembersInjector;

  private MembersInjector<GetChargeRegulationPresenter> getChargeRegulationPresenterMembersInjector;

  /**
   * This presenter feeds a fragment rather than an activity, and StopPlaceItemFragment is its only
   * consumer here.
   */
  private Provider<GetChargeRegulationPresenter> getChargeRegulationPresenterProvider;

  private MembersInjector<StopPlaceItemFragment> stopPlaceItemFragmentMembersInjector;

  /**
   * Only Builder.build() calls this private constructor, and it does so after checking the
   * activity component and defaulting both modules. As a result, initialize() reads all three
   * builder fields without further null checks.
   */
  private DaggerParkingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers chain the setters on the returned Builder and finish with build(). Because the
   * Builder's constructor is private, this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the graph in dependency order. Each create call captures the current value of the
   * fields passed to it, so a field must be assigned before any line that uses it. For example,
   * moving the provideParkingServiceProvider assignment below the presenter injectors would leave
   * those injectors holding null. The two adapters read the ActivityComponent only when their
   * get() runs, not here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapters are built first because every presenter injector below takes them as its first
    // two arguments.
    this.lifecycleProvider =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
            builder.activityComponent);

    this.context =
        new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
            builder.activityComponent);

    // This is the parking service chain. The repository factory feeds the impl's members injector,
    // the impl factory uses that injector, and the module method at the next step wraps the impl
    // provider.
    this.parkingServiceImplMembersInjector =
        ParkingServiceImpl_MembersInjector.create(ParkingRepository_Factory.create());

    this.parkingServiceImplProvider =
        ParkingServiceImpl_Factory.create(parkingServiceImplMembersInjector);

    // builder.parkingModule cannot be null here, because build() replaced a missing one with new
    // ParkingModule().
    this.provideParkingServiceProvider =
        ParkingModule_ProvideParkingServiceFactory.create(
            builder.parkingModule, parkingServiceImplProvider);

    // Every presenter follows the same two steps. First comes a members injector holding the
    // lifecycle, context and service providers, then a factory that uses it. The activity injector
    // receives only the resulting presenter provider.
    this.fetchCarInfoPresenterMembersInjector =
        FetchCarInfoPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.fetchCarInfoPresenterProvider =
        FetchCarInfoPresenter_Factory.create(fetchCarInfoPresenterMembersInjector);

    this.fetchCarInfoActivityMembersInjector =
        FetchCarInfoActivity_MembersInjector.create(fetchCarInfoPresenterProvider);

    this.carStatusPresenterMembersInjector =
        CarStatusPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.carStatusPresenterProvider =
        CarStatusPresenter_Factory.create(carStatusPresenterMembersInjector);

    this.carParkActivityMembersInjector =
        CarParkActivity_MembersInjector.create(carStatusPresenterProvider);

    this.carListPresenterMembersInjector =
        CarListPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.carListPresenterProvider = CarListPresenter_Factory.create(carListPresenterMembersInjector);

    this.carListActivityMembersInjector =
        CarListActivity_MembersInjector.create(carListPresenterProvider);

    this.fetchGoodsInfoPresenterMembersInjector =
        FetchGoodsInfoPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.fetchGoodsInfoPresenterProvider =
        FetchGoodsInfoPresenter_Factory.create(fetchGoodsInfoPresenterMembersInjector);

    this.fetchGoodsInfoActivityMembersInjector =
        FetchGoodsInfoActivity_MembersInjector.create(fetchGoodsInfoPresenterProvider);

    this.somePresenterMembersInjector =
        SomePresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.somePresenterProvider = SomePresenter_Factory.create(somePresenterMembersInjector);

    // FetchGoodsActivity and FetchCarActivity get the same SomePresenter provider, so changing
    // SomePresenter's dependencies affects both screens.
    this.fetchGoodsActivityMembersInjector =
        FetchGoodsActivity_MembersInjector.create(somePresenterProvider);

    this.fetchCarActivityMembersInjector =
        FetchCarActivity_MembersInjector.create(somePresenterProvider);

    this.fetchParkCarPresenterMembersInjector =
        FetchParkCarPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.fetchParkCarPresenterProvider =
        FetchParkCarPresenter_Factory.create(fetchParkCarPresenterMembersInjector);

    this.fetchParkCarActivityMembersInjector =
        FetchParkCarActivity_MembersInjector.create(fetchParkCarPresenterProvider);

    this.addCarNumPresenterMembersInjector =
        AddCarNumPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.addCarNumPresenterProvider = AddCarNumPresenter_Factory.create(addCarNumPresenterMembersInjector);

    this.addCarNumActivityMembersInjector =
        AddCarNumActivity_MembersInjector.create(addCarNumPresenterProvider);

    // These three screens borrow presenter providers that were created earlier for other screens.
    // That is why they must come after those providers in this order.
    this.goodsByOrderActivityMembersInjector =
        GoodsByOrderActivity_MembersInjector.create(fetchGoodsInfoPresenterProvider);

    this.cashByOrderCarActivityMembersInjector =
        CashByOrderCarActivity_MembersInjector.create(fetchCarInfoPresenterProvider);

    this.cashByOrderActivityMembersInjector =
        CashByOrderActivity_MembersInjector.create(fetchCarInfoPresenterProvider);

    // A second service chain, for ClosePayPwd, built the same way as the parking one. It must come
    // before the two Vp presenter injectors that take it as their fourth argument.
    this.closePayPwdServiceImplMembersInjector =
        ClosePayPwdServiceImpl_MembersInjector.create(ClosePayPwdRepository_Factory.create());

    this.closePayPwdServiceImplProvider =
        ClosePayPwdServiceImpl_Factory.create(closePayPwdServiceImplMembersInjector);

    // Like parkingModule, builder.closePayPwdModule was defaulted to a new instance in build() if
    // the caller did not set one.
    this.provideClosePayPwdServiceProvider =
        ClosePayPwdModule_ProvideClosePayPwdServiceFactory.create(
            builder.closePayPwdModule, closePayPwdServiceImplProvider);

    // Unlike most presenters, this one also receives the ClosePayPwd service, in the fourth
    // position. The argument order must match the injector's create signature.
    this.vpDelayPayOrderPresenterMembersInjector =
        VpDelayPayOrderPresenter_MembersInjector.create(
            lifecycleProvider,
            context,
            provideParkingServiceProvider,
            provideClosePayPwdServiceProvider);

    this.vpDelayPayOrderPresenterProvider =
        VpDelayPayOrderPresenter_Factory.create(vpDelayPayOrderPresenterMembersInjector);

    this.vpDelayPayOrderActivityMembersInjector =
        VpDelayPayOrderActivity_MembersInjector.create(vpDelayPayOrderPresenterProvider);

    // The query screen reuses the delay-pay presenter provider instead of having a provider of its
    // own.
    this.vpDelayPayOrderQueryActivityMembersInjector =
        VpDelayPayOrderQueryActivity_MembersInjector.create(vpDelayPayOrderPresenterProvider);

    this.vpHelpRequestPresenterMembersInjector =
        VpHelpRequestPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.vpHelpRequestPresenterProvider =
        VpHelpRequestPresenter_Factory.create(vpHelpRequestPresenterMembersInjector);

    this.vpHelpRequestActivityMembersInjector =
        VpHelpRequestActivity_MembersInjector.create(vpHelpRequestPresenterProvider);

    this.vpFetchCarInfoPresenterMembersInjector =
        VpFetchCarInfoPresenter_MembersInjector.create(
            lifecycleProvider,
            context,
            provideParkingServiceProvider,
            provideClosePayPwdServiceProvider);

    this.vpFetchCarInfoPresenterProvider =
        VpFetchCarInfoPresenter_Factory.create(vpFetchCarInfoPresenterMembersInjector);

    // VpCashByOrderCarActivity takes the VpFetchCarInfoPresenter provider. This component has no
    // inject method for a VpFetchCarInfo activity.
    this.vpCashByOrderCarActivityMembersInjector =
        VpCashByOrderCarActivity_MembersInjector.create(vpFetchCarInfoPresenterProvider);

    this.getChargeRegulationPresenterMembersInjector =
        GetChargeRegulationPresenter_MembersInjector.create(
            lifecycleProvider, context, provideParkingServiceProvider);

    this.getChargeRegulationPresenterProvider =
        GetChargeRegulationPresenter_Factory.create(getChargeRegulationPresenterMembersInjector);

    // This is the last assignment, and it builds the only injector for a fragment type.
    this.stopPlaceItemFragmentMembersInjector =
        StopPlaceItemFragment_MembersInjector.create(getChargeRegulationPresenterProvider);
  }

  /**
   * Each inject overload forwards the screen to the members injector prepared for its exact type.
   * Java chooses the overload at compile time from the argument's declared type.
   */
  @Override
  public void inject(FetchCarInfoActivity baseActivity) {
    fetchCarInfoActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(CarParkActivity baseActivity) {
    carParkActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(CarListActivity baseActivity) {
    carListActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(FetchGoodsInfoActivity baseActivity) {
    fetchGoodsInfoActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(FetchGoodsActivity baseActivity) {
    fetchGoodsActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * FetchCarActivity receives a SomePresenter, the same presenter type that FetchGoodsActivity
   * gets.
   */
  @Override
  public void inject(FetchCarActivity baseActivity) {
    fetchCarActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(FetchParkCarActivity baseActivity) {
    fetchParkCarActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(AddCarNumActivity baseActivity) {
    addCarNumActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(GoodsByOrderActivity baseActivity) {
    goodsByOrderActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * CashByOrderCarActivity and CashByOrderActivity both receive a FetchCarInfoPresenter, the same
   * presenter type that FetchCarInfoActivity gets.
   */
  @Override
  public void inject(CashByOrderCarActivity baseActivity) {
    cashByOrderCarActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(CashByOrderActivity baseActivity) {
    cashByOrderActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(VpDelayPayOrderActivity baseActivity) {
    vpDelayPayOrderActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(VpDelayPayOrderQueryActivity baseActivity) {
    vpDelayPayOrderQueryActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(VpHelpRequestActivity baseActivity) {
    vpHelpRequestActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(VpCashByOrderCarActivity baseActivity) {
    vpCashByOrderCarActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * This is the fragment counterpart of the activity overloads, and it supplies a
   * GetChargeRegulationPresenter.
   */
  @Override
  public void inject(StopPlaceItemFragment baseFragment) {
    stopPlaceItemFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * Adapts ActivityComponent.provideContext() to a Provider. If that method returns null, get() throws a
   * NullPointerException with the message below instead of injecting null.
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
      // provideContext() is called again on each get(), so the value reflects the
      // ActivityComponent at injection time rather than at build time.
      return Preconditions.checkNotNull(
          activityComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for provideLifecycleProvider(). A null result fails at get() in the same way.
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
   * Collects the inputs for the graph. The setters reject null at once through checkNotNull, so an
   * explicit null fails at the call. Omitting a module instead lets build() supply a default.
   */
  public static final class Builder {
    private ParkingModule parkingModule;

    private ClosePayPwdModule closePayPwdModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * For example, builder().activityComponent(ac).build() yields a component with a fresh
     * ParkingModule and a fresh ClosePayPwdModule. By contrast, builder().build() throws an
     * IllegalStateException whose message starts with
     * com.garsafen.baselibrary.injection.component.ActivityComponent.
     */
    public ParkingComponent build() {
      if (parkingModule == null) {
        this.parkingModule = new ParkingModule();
      }
      if (closePayPwdModule == null) {
        this.closePayPwdModule = new ClosePayPwdModule();
      }
      // The activity component has no default because both adapters read the context and lifecycle
      // from it. Checking here reports a missing one at build time rather than at the first
      // injection.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerParkingComponent(this);
    }

    public Builder parkingModule(ParkingModule parkingModule) {
      this.parkingModule = Preconditions.checkNotNull(parkingModule);
      return this;
    }

    public Builder closePayPwdModule(ClosePayPwdModule closePayPwdModule) {
      this.closePayPwdModule = Preconditions.checkNotNull(closePayPwdModule);
      return this;
    }

    /**
     * Calling a setter twice keeps the last value. build() may also be called more than once, and
     * each call constructs a separate component from the builder's current fields.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}

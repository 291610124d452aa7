/*
 * Wires MainActivity to a MapDetailPresenter and the map detail, parking and setting services it
 * uses. The Builder gathers three modules and a required ActivityComponent, and build defaults the
 * modules. The constructor's single initialize call links repository factories to service
 * implementation injectors and factories, then to module provide methods, the presenter and the
 * activity's members injector. inject runs only that final injector, and nothing here caches what
 * the chain produces.
 */
package com.garsafen.smartpark.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.smartpark.data.repository.MapRepository_Factory;
import com.garsafen.smartpark.data.repository.ParkingRepository_Factory;
import com.garsafen.smartpark.data.repository.SettingRepository_Factory;
import com.garsafen.smartpark.injection.moudle.MapDetailModule;
import com.garsafen.smartpark.injection.moudle.MapDetailModule_ProvideMapDetailServiceFactory;
import com.garsafen.smartpark.injection.moudle.ParkingModule;
import com.garsafen.smartpark.injection.moudle.ParkingModule_ProvideParkingServiceFactory;
import com.garsafen.smartpark.injection.moudle.SettingModule;
import com.garsafen.smartpark.injection.moudle.SettingModule_ProvideSettingServiceFactory;
import com.garsafen.smartpark.presenter.MapDetailPresenter;
import com.garsafen.smartpark.presenter.MapDetailPresenter_Factory;
import com.garsafen.smartpark.presenter.MapDetailPresenter_MembersInjector;
import com.garsafen.smartpark.service.MapDetailService;
import com.garsafen.smartpark.service.ParkingService;
import com.garsafen.smartpark.service.SettingService;
import com.garsafen.smartpark.service.impl.MapDetailServiceImpl;
import com.garsafen.smartpark.service.impl.MapDetailServiceImpl_Factory;
import com.garsafen.smartpark.service.impl.MapDetailServiceImpl_MembersInjector;
import com.garsafen.smartpark.service.impl.ParkingServiceImpl;
import com.garsafen.smartpark.service.impl.ParkingServiceImpl_Factory;
import com.garsafen.smartpark.service.impl.ParkingServiceImpl_MembersInjector;
import com.garsafen.smartpark.service.impl.SettingServiceImpl;
import com.garsafen.smartpark.service.impl.SettingServiceImpl_Factory;
import com.garsafen.smartpark.service.impl.SettingServiceImpl_MembersInjector;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.activity.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMapDetailComponent implements MapDetailComponent {
    /**
     * Both fields delegate to the ActivityComponent on every get, so the activity's lifecycle
     * provider and context reach the presenter without this component owning them.
     */
    private Provider<LifecycleProvider<?>> lifecycleProvider;
    private Provider<Context> context;
    /**
     * Per service: an injector setting the implementation's repository, a factory constructing and
     * injecting the implementation, and a provider from the matching module that exposes it as the
     * service interface.
     */
    private MembersInjector<MapDetailServiceImpl> mapDetailServiceImplMembersInjector;
    private Provider<MapDetailServiceImpl> mapDetailServiceImplProvider;
    private Provider<MapDetailService> mapDetailServiceProvider;
    private MembersInjector<ParkingServiceImpl> parkingServiceImplMembersInjector;
    private Provider<ParkingServiceImpl> parkingServiceImplProvider;
    private Provider<ParkingService> parkingServiceProvider;
    private MembersInjector<SettingServiceImpl> settingServiceImplMembersInjector;
    private Provider<SettingServiceImpl> settingServiceImplProvider;
    private Provider<SettingService> settingServiceProvider;
    private MembersInjector<MapDetailPresenter> mapDetailPresenterMembersInjector;
    private Provider<MapDetailPresenter> mapDetailPresenterProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Reached only through build, which guarantees that activityComponent is non-null and every
     * module field is set before initialize reads them.
     */
    private DaggerMapDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call copies the current value of fields assigned above it. Reordering these
     * assignments so a consumer comes before its input would pass null into that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The adapters hold the ActivityComponent itself, which defers the
        // provideLifecycleProvider and provideContext calls until presenter injection.
        this.lifecycleProvider =
                new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
                        builder.activityComponent);
        this.context =
                new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
                        builder.activityComponent);
        // Map detail chain: the shared MapRepository_Factory instance creates a new MapRepository
        // on each get, feeding the implementation injector, its factory and the module's provide
        // method.
        this.mapDetailServiceImplMembersInjector =
                MapDetailServiceImpl_MembersInjector.create(MapRepository_Factory.create());
        this.mapDetailServiceImplProvider =
                MapDetailServiceImpl_Factory.create(mapDetailServiceImplMembersInjector);
        this.mapDetailServiceProvider =
                MapDetailModule_ProvideMapDetailServiceFactory.create(
                        builder.mapDetailModule, mapDetailServiceImplProvider);
        // The parking chain has the same shape; parkingModule here is whatever build left in the
        // Builder's field.
        this.parkingServiceImplMembersInjector =
                ParkingServiceImpl_MembersInjector.create(ParkingRepository_Factory.create());
        this.parkingServiceImplProvider =
                ParkingServiceImpl_Factory.create(parkingServiceImplMembersInjector);
        this.parkingServiceProvider =
                ParkingModule_ProvideParkingServiceFactory.create(
                        builder.parkingModule, parkingServiceImplProvider);
        // Setting chain: again repository, injector, factory, then SettingModule's provide
        // factory.
        this.settingServiceImplMembersInjector =
                SettingServiceImpl_MembersInjector.create(SettingRepository_Factory.create());
        this.settingServiceImplProvider =
                SettingServiceImpl_Factory.create(settingServiceImplMembersInjector);
        this.settingServiceProvider =
                SettingModule_ProvideSettingServiceFactory.create(
                        builder.settingModule, settingServiceImplProvider);
        // The argument order follows the presenter injector's create signature, and the three
        // service providers are passed only after all of them have been assigned.
        this.mapDetailPresenterMembersInjector =
                MapDetailPresenter_MembersInjector.create(
                        lifecycleProvider,
                        context,
                        mapDetailServiceProvider,
                        parkingServiceProvider,
                        settingServiceProvider);
        this.mapDetailPresenterProvider =
                MapDetailPresenter_Factory.create(mapDetailPresenterMembersInjector);
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(mapDetailPresenterProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        // Each call fetches a new set of values from the provider chain for the activity's fields;
        // no presenter or service is kept in this class between calls.
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * Setters reject null immediately and return the Builder for chaining; any module never set is
     * created with its no-argument constructor in build.
     */
    public static final class Builder {
        private MapDetailModule mapDetailModule;
        private ParkingModule parkingModule;
        private SettingModule settingModule;
        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Modules are defaulted before the activityComponent check, so a Builder that throws here
         * still holds default module instances. The IllegalStateException message names the
         * ActivityComponent class.
         */
        public MapDetailComponent build() {
            if (mapDetailModule == null) {
                this.mapDetailModule = new MapDetailModule();
            }
            if (parkingModule == null) {
                this.parkingModule = new ParkingModule();
            }
            if (settingModule == null) {
                this.settingModule = new SettingModule();
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMapDetailComponent(this);
        }

        public Builder mapDetailModule(MapDetailModule mapDetailModule) {
            this.mapDetailModule = Preconditions.checkNotNull(mapDetailModule);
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

    /**
     * Adapts provideLifecycleProvider to Provider. The component is called on every get, and a
     * null answer throws NullPointerException with the message below rather than reaching the
     * presenter.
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
     * The context adapter works the same way for provideContext.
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

/*
 * Wires a LeftMenuFragment to a LeftMenuPresenter and the user, left-menu and membership services
 * it needs. The Builder collects three modules and a required ActivityComponent, and build
 * defaults any missing modules. The constructor then runs initialize once to chain repository
 * factories through service implementations and module provide methods, up to the presenter and
 * the fragment's members injector. inject runs only that last injector, and no provider in this
 * class is wrapped in a caching layer.
 */
package com.garsafen.smartpark.injection.component;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.garsafen.baselibrary.injection.component.ActivityComponent;
import com.garsafen.myvip.data.repository.MyVipRepository_Factory;
import com.garsafen.myvip.injection.moudle.MyVipModule;
import com.garsafen.myvip.injection.moudle.MyVipModule_ProvideMyVipServiceFactory;
import com.garsafen.myvip.service.MyVipService;
import com.garsafen.myvip.service.impl.MyVipServiceImpl;
import com.garsafen.myvip.service.impl.MyVipServiceImpl_Factory;
import com.garsafen.myvip.service.impl.MyVipServiceImpl_MembersInjector;
import com.garsafen.smartpark.data.repository.LeftMenuRepository_Factory;
import com.garsafen.smartpark.injection.moudle.LeftMenuModule;
import com.garsafen.smartpark.injection.moudle.LeftMenuModule_ProvideLeftMenuServiceFactory;
import com.garsafen.smartpark.presenter.LeftMenuPresenter;
import com.garsafen.smartpark.presenter.LeftMenuPresenter_Factory;
import com.garsafen.smartpark.presenter.LeftMenuPresenter_MembersInjector;
import com.garsafen.smartpark.service.LeftMenuService;
import com.garsafen.smartpark.service.impl.LeftMenuServiceImpl;
import com.garsafen.smartpark.service.impl.LeftMenuServiceImpl_Factory;
import com.garsafen.smartpark.service.impl.LeftMenuServiceImpl_MembersInjector;
import com.garsafen.smartpark.ui.fragment.LeftMenuFragment;
import com.garsafen.smartpark.ui.fragment.LeftMenuFragment_MembersInjector;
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

public final class DaggerLeftMenuComponent implements LeftMenuComponent {
    /**
     * These adapt ActivityComponent methods, so the presenter injector can take the activity's
     * lifecycle provider and context like any other Provider.
     */
    private Provider<LifecycleProvider<?>> lifecycleProvider;
    private Provider<Context> context;
    /**
     * Each service uses three fields: an injector that fills the implementation's repository
     * field, a factory that constructs and injects the implementation, and a module factory that
     * turns it into the service interface.
     */
    private MembersInjector<UserServiceImpl> userServiceImplMembersInjector;
    private Provider<UserServiceImpl> userServiceImplProvider;
    private Provider<UserService> userServiceProvider;
    private MembersInjector<LeftMenuServiceImpl> leftMenuServiceImplMembersInjector;
    private Provider<LeftMenuServiceImpl> leftMenuServiceImplProvider;
    private Provider<LeftMenuService> leftMenuServiceProvider;
    private MembersInjector<MyVipServiceImpl> myVipServiceImplMembersInjector;
    private Provider<MyVipServiceImpl> myVipServiceImplProvider;
    private Provider<MyVipService> myVipServiceProvider;
    private MembersInjector<LeftMenuPresenter> leftMenuPresenterMembersInjector;
    private Provider<LeftMenuPresenter> leftMenuPresenterProvider;
    private MembersInjector<LeftMenuFragment> leftMenuFragmentMembersInjector;

    /**
     * Only build calls this, after activityComponent has been checked and missing modules
     * defaulted, so initialize reads the builder's fields without further null checks.
     */
    private DaggerLeftMenuComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call receives the current value of a field assigned earlier.
     * Moving a line above the one that assigns its input would hand null into the chain.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The adapters keep the ActivityComponent itself, not its results, so context and
        // lifecycle provider are fetched when a presenter is injected rather than when the
        // component is built.
        this.lifecycleProvider =
                new com_garsafen_baselibrary_injection_component_ActivityComponent_lifecycleProvider(
                        builder.activityComponent);
        this.context =
                new com_garsafen_baselibrary_injection_component_ActivityComponent_context(
                        builder.activityComponent);
        // User chain: UserRepository_Factory feeds the UserServiceImpl injector and factory, then
        // UserModule's provide factory, using the module the Builder holds.
        this.userServiceImplMembersInjector =
                UserServiceImpl_MembersInjector.create(UserRepository_Factory.create());
        this.userServiceImplProvider = UserServiceImpl_Factory.create(userServiceImplMembersInjector);
        this.userServiceProvider =
                UserModule_ProvideUserServiceFactory.create(builder.userModule, userServiceImplProvider);
        // LeftMenuRepository_Factory.create returns one shared stateless factory, but its get
        // constructs a new LeftMenuRepository every time the service injector asks for one.
        this.leftMenuServiceImplMembersInjector =
                LeftMenuServiceImpl_MembersInjector.create(LeftMenuRepository_Factory.create());
        this.leftMenuServiceImplProvider =
                LeftMenuServiceImpl_Factory.create(leftMenuServiceImplMembersInjector);
        this.leftMenuServiceProvider =
                LeftMenuModule_ProvideLeftMenuServiceFactory.create(
                        builder.leftMenuModule, leftMenuServiceImplProvider);
        // The membership chain crosses into another feature's packages but has the same three
        // layers, with myVipModule supplying the provide method.
        this.myVipServiceImplMembersInjector =
                MyVipServiceImpl_MembersInjector.create(MyVipRepository_Factory.create());
        this.myVipServiceImplProvider = MyVipServiceImpl_Factory.create(myVipServiceImplMembersInjector);
        this.myVipServiceProvider =
                MyVipModule_ProvideMyVipServiceFactory.create(
                        builder.myVipModule, myVipServiceImplProvider);
        // The presenter injector receives the five providers in the order its create declares. All
        // three service providers must already be assigned above, or null would be captured.
        this.leftMenuPresenterMembersInjector =
                LeftMenuPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider, leftMenuServiceProvider, myVipServiceProvider);
        this.leftMenuPresenterProvider =
                LeftMenuPresenter_Factory.create(leftMenuPresenterMembersInjector);
        this.leftMenuFragmentMembersInjector =
                LeftMenuFragment_MembersInjector.create(leftMenuPresenterProvider);
    }

    @Override
    public void inject(LeftMenuFragment leftMenuFragment) {
        // Every call reruns the provider chain for the fragment's fields, since this class keeps
        // no built presenter, service or repository between calls.
        leftMenuFragmentMembersInjector.injectMembers(leftMenuFragment);
    }

    /**
     * Setters reject null at once and return the Builder; a module still unset at build becomes a
     * new instance.
     */
    public static final class Builder {
        private UserModule userModule;
        private LeftMenuModule leftMenuModule;
        private MyVipModule myVipModule;
        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * ActivityComponent has no default: if it was never set, build throws
         * IllegalStateException naming that class, and no component is created.
         */
        public LeftMenuComponent build() {
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (leftMenuModule == null) {
                this.leftMenuModule = new LeftMenuModule();
            }
            if (myVipModule == null) {
                this.myVipModule = new MyVipModule();
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLeftMenuComponent(this);
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder leftMenuModule(LeftMenuModule leftMenuModule) {
            this.leftMenuModule = Preconditions.checkNotNull(leftMenuModule);
            return this;
        }

        public Builder myVipModule(MyVipModule myVipModule) {
            this.myVipModule = Preconditions.checkNotNull(myVipModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }

    /**
     * Turns provideLifecycleProvider into a Provider. Each get calls the component again, and a
     * null answer becomes a NullPointerException with the message below instead of a null field in
     * the presenter.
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
     * Same adaptation for provideContext, with the same per-call lookup and null rejection.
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

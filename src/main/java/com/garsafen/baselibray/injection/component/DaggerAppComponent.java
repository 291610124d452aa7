/*
 * Assembles the application-level graph: Builder collects a required AppModule, build() hands the
 * builder to the private constructor, and initialize wraps the module's context factory so that
 * getContext() yields one cached Context for the life of the component.
 */
package com.garsafen.baselibray.injection.component;

import android.content.Context;

import com.garsafen.baselibrary.injection.module.AppModule;
import com.garsafen.baselibrary.injection.module.AppModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck makes the first get() call the module and every later get() return that same
        // Context, so the module runs at most once per component.
        this.contextProvider = DoubleCheck
                .provider(AppModule_ProvideContextFactory.create(builder.module));
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when appModule was never called, since there is no default
         * module.
         */
        public AppComponent build() {
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule module) {
            // A null module fails here with NullPointerException rather than later in build();
            // calling this again replaces the earlier module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}

/*
 * Implements AppComponent: the Builder requires an AppModule, and the component keeps a
 * DoubleCheck-wrapped provider from that module, so getContext creates the MyApplication value on
 * its first call and returns the same object afterwards.
 */
package com.jalvivan.accountantpay.dragger.component;

import com.jalvivan.accountantpay.MyApplication;
import com.jalvivan.accountantpay.dragger.module.AppModule;
import com.jalvivan.accountantpay.dragger.module.AppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<MyApplication> provideApplicationContextProvider;

    /**
     * Reached only through Builder.build(), after the module has been checked for null.
     */
    private DaggerAppComponent(AppModule appModuleParam) {
        initialize(appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {

        this.provideApplicationContextProvider =
                DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
    }

    @Override
    public MyApplication getContext() {
        return provideApplicationContextProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Throws NullPointerException immediately when given null.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException if appModule was never set; otherwise returns a new
         * component on each call.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}

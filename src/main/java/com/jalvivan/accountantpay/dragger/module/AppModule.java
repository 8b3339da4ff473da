/*
 * Dagger module that keeps the application instance passed to its constructor and provides it as a
 * singleton under the "Application" ContextLife qualifier.
 */
package com.jalvivan.accountantpay.dragger.module;

import com.jalvivan.accountantpay.MyApplication;
import com.jalvivan.accountantpay.dragger.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ContextLife("Application")
    MyApplication provideApplicationContext() {
        return application;
    }


}

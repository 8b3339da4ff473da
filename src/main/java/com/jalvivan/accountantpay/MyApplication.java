/*
 * Keeps a static reference to the running application and builds the app-level Dagger component
 * once in onCreate, so BaseMvpActivity and BaseMvpFragment can build their own components from it.
 */
package com.jalvivan.accountantpay;

import android.app.Application;

import com.jalvivan.accountantpay.dragger.component.AppComponent;
import com.jalvivan.accountantpay.dragger.component.DaggerAppComponent;
import com.jalvivan.accountantpay.dragger.module.AppModule;

import update.UpdateAppUtils;

/**
 * Builds the app-wide component once; every activity and fragment component depends on it.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built; getInstance returns null until onCreate has run.
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        UpdateAppUtils.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

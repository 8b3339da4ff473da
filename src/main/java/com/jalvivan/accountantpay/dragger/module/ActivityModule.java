/*
 * Holds the activity passed in and provides it under ActivityScope, so one component hands out the
 * same activity instance throughout.
 */
package com.jalvivan.accountantpay.dragger.module;

import android.app.Activity;

import com.jalvivan.accountantpay.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity that an ActivityComponent is built for.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}

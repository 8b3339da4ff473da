package com.jalvivan.accountantpay.dragger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalvivan.accountantpay.dragger.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the host activity of the fragment that a FragmentComponent is built for.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // Read at the time of the call: before attach or after detach this is null, and the
        // factory then throws.
        return fragment.getActivity();
    }
}

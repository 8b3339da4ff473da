/*
 * Declares the FragmentScope Dagger component that depends on AppComponent, draws its bindings
 * from FragmentModule, exposes an Activity and injects four fragment types;
 * DaggerFragmentComponent implements it.
 */
package com.jalvivan.accountantpay.dragger.component;

import android.app.Activity;

import com.jalvivan.accountantpay.dragger.FragmentScope;
import com.jalvivan.accountantpay.dragger.module.FragmentModule;
import com.jalvivan.accountantpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.accountantpay.ui.fragment.HomeFragment;
import com.jalvivan.accountantpay.ui.fragment.MineFragment;
import com.jalvivan.accountantpay.ui.fragment.VideoJcFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    Activity getActivity();

    /**
     * A fragment type missing from these overloads cannot be injected through this component.
     */
    void inject(HomeFragment homeFragment);
    void inject(MineFragment mineFragment);
    void inject(VideoJcFragment videoJcFragment);
    void inject(GraphicTuFragment graphicTuFragment);
}

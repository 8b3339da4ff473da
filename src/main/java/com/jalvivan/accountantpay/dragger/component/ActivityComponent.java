/*
 * Declares the Dagger component for activities: it depends on AppComponent, takes its bindings
 * from ActivityModule, exposes an Activity and offers one inject overload per supported activity
 * class. Java picks the overload from the argument's declared type, so each activity must be
 * passed as its own type, and an activity class not listed here has no injection method.
 * DaggerActivityComponent implements every overload.
 */
package com.jalvivan.accountantpay.dragger.component;

import android.app.Activity;

import com.jalvivan.accountantpay.dragger.ActivityScope;
import com.jalvivan.accountantpay.dragger.module.ActivityModule;
import com.jalvivan.accountantpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.accountantpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.accountantpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.accountantpay.ui.activity.LoginActivity;
import com.jalvivan.accountantpay.ui.activity.MyCollectionActivity;
import com.jalvivan.accountantpay.ui.activity.MyShareActivity;
import com.jalvivan.accountantpay.ui.activity.NoteListActivity;
import com.jalvivan.accountantpay.ui.activity.NoteToEditActivity;
import com.jalvivan.accountantpay.ui.activity.SettingActivity;
import com.jalvivan.accountantpay.ui.activity.SignInToClockInActivity;
import com.jalvivan.accountantpay.ui.activity.SplashActivity;
import com.jalvivan.accountantpay.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountantpay.ui.activity.VipActivity;
import com.jalvivan.accountantpay.ui.activity.WebPrivacyPolicysActivity;
import com.jalvivan.accountantpay.ui.activity.WebPrivacyPolicysTxActivity;
import com.jalvivan.accountantpay.ui.activity.WebUrlActivity;

import dagger.Component;

/**
 * Bindings marked ActivityScope in this graph are created at most once per component instance, and
 * the dependency on AppComponent lets this component use what AppComponent exposes.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Returns the Activity supplied by ActivityModule; because the binding is held once per
     * component, repeated calls on one component return the same object.
     */
    Activity getActivity();

    void inject(LoginActivity loginActivity);

    void inject(HelpFeedbackActivity activity);

    void inject(MyShareActivity myShareActivity);

    void inject(MyCollectionActivity myCollectionActivity);

    void inject(VipActivity vipActivity);

    void inject(VideoDetailsActivity videoDetailsActivity);

    void inject(NoteToEditActivity noteActivity);

    void inject(NoteListActivity noteListActivity);

    void inject(WebUrlActivity webUrlActivity);

    void inject(SignInToClockInActivity signInToClockInActivity);

    void inject(DiscountCouponActivity discountCouponActivity);

    void inject(CourseCatalogueActivity discountCouponActivity);

    void inject(SettingActivity settingActivity);

    void inject(SplashActivity splashActivity);

    void inject(WebPrivacyPolicysActivity webPrivacyPolicysActivity);

    void inject(WebPrivacyPolicysTxActivity webPrivacyPolicysTxActivity);
}

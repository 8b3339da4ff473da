/*
 * Implements ActivityComponent: the Builder collects an ActivityModule and an AppComponent,
 * build() rejects either one missing, and the constructor stores a memoized Activity provider
 * taken from the module. Each public inject overload forwards to a private helper that creates a
 * new presenter of a fixed class and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter. Presenters are built with no arguments and are
 * never shared, so each inject call makes a fresh one. The Activity, by contrast, is produced on
 * the first getActivity call and then reused for the life of the component.
 */
package com.jalvivan.accountantpay.dragger.component;

import android.app.Activity;

import com.jalvivan.accountantpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountantpay.dragger.module.ActivityModule;
import com.jalvivan.accountantpay.dragger.module.ActivityModule_ProvideActivityFactory;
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
import com.jalvivan.accountantpay.ui.activity.presenter.CourseCataloguePresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.DiscountCouponPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.LoginPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.MySharePresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.SettingPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.SignInToClockInPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.SplashPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.accountantpay.ui.activity.presenter.VipPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Memoizing provider assigned once in initialize; it stays null only until the constructor has
     * finished.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked both
     * arguments for null.
     */
    private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
        initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Starts a fresh Builder; both activityModule and appComponent must be set before build() is
     * called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps the module's factory in DoubleCheck so the module's provider runs at most once, even
     * under concurrent get calls, and every later get returns the cached Activity.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {

        this.provideActivityProvider =
                DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    /**
     * The first call runs the module's provider; every later call on this component returns that
     * same Activity object.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * Each public overload only delegates to its private helper, and the compiler chooses the
     * overload from the declared type of the argument.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(HelpFeedbackActivity activity) {
        injectHelpFeedbackActivity(activity);
    }

    @Override
    public void inject(MyShareActivity myShareActivity) {
        injectMyShareActivity(myShareActivity);
    }

    @Override
    public void inject(MyCollectionActivity myCollectionActivity) {
        injectMyCollectionActivity(myCollectionActivity);
    }

    @Override
    public void inject(VipActivity vipActivity) {
        injectVipActivity(vipActivity);
    }

    @Override
    public void inject(VideoDetailsActivity videoDetailsActivity) {
        injectVideoDetailsActivity(videoDetailsActivity);
    }

    @Override
    public void inject(NoteToEditActivity noteActivity) {
        injectNoteToEditActivity(noteActivity);
    }

    @Override
    public void inject(NoteListActivity noteListActivity) {
        injectNoteListActivity(noteListActivity);
    }

    @Override
    public void inject(WebUrlActivity webUrlActivity) {
        injectWebUrlActivity(webUrlActivity);
    }

    @Override
    public void inject(SignInToClockInActivity signInToClockInActivity) {
        injectSignInToClockInActivity(signInToClockInActivity);
    }

    @Override
    public void inject(DiscountCouponActivity discountCouponActivity) {
        injectDiscountCouponActivity(discountCouponActivity);
    }

    @Override
    public void inject(CourseCatalogueActivity activity) {
        injectCourseCatalogueActivity(activity);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
        injectSettingActivity(settingActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(WebPrivacyPolicysActivity webPrivacyPolicysActivity) {
        injectWebPrivacyPolicysActivity(webPrivacyPolicysActivity);
    }

    @Override
    public void inject(WebPrivacyPolicysTxActivity webPrivacyPolicysTxActivity) {
        injectWebPrivacyPolicysTxActivity(webPrivacyPolicysTxActivity);
    }

    /**
     * Builds a new LoginPresenter on every call, so injecting the same activity twice hands it a
     * second, distinct presenter; the helper returns the instance it was given.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
        return instance;
    }

    /**
     * Same pattern: a fresh HelpFeedbackPresenter, built with no constructor arguments, so it
     * receives nothing from this component's graph.
     */
    private HelpFeedbackActivity injectHelpFeedbackActivity(HelpFeedbackActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HelpFeedbackPresenter());
        return instance;
    }

    private MyShareActivity injectMyShareActivity(MyShareActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MySharePresenter());
        return instance;
    }

    private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyCollectionPresenter());
        return instance;
    }

    /**
     * A new VipPresenter per call; nothing is cached between calls.
     */
    private VipActivity injectVipActivity(VipActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
        return instance;
    }

    private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
        return instance;
    }

    private NoteToEditActivity injectNoteToEditActivity(NoteToEditActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteToEditPresenter());
        return instance;
    }

    private NoteListActivity injectNoteListActivity(NoteListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteListPresenter());
        return instance;
    }

    private WebUrlActivity injectWebUrlActivity(WebUrlActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
        return instance;
    }

    /**
     * A new SignInToClockInPresenter per call, created with new rather than through a provider, so
     * no scope applies to it.
     */
    private SignInToClockInActivity injectSignInToClockInActivity(SignInToClockInActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SignInToClockInPresenter());
        return instance;
    }

    private DiscountCouponActivity injectDiscountCouponActivity(DiscountCouponActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new DiscountCouponPresenter());
        return instance;
    }

    private CourseCatalogueActivity injectCourseCatalogueActivity(CourseCatalogueActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CourseCataloguePresenter());
        return instance;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
        return instance;
    }

    /**
     * A new SplashPresenter per call, paired with SplashActivity in the same way as the other
     * helpers.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
        return instance;
    }

    private WebPrivacyPolicysActivity injectWebPrivacyPolicysActivity(WebPrivacyPolicysActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
        return instance;
    }

    private WebPrivacyPolicysTxActivity injectWebPrivacyPolicysTxActivity(WebPrivacyPolicysTxActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
        return instance;
    }

    /**
     * Mutable holder for the two inputs; each setter returns this so calls can chain, and a second
     * call to the same setter overwrites the first value.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        /**
         * Private, so a Builder is obtained only through builder().
         */
        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Preconditions.checkNotNull throws NullPointerException at once on null, so the
            // problem surfaces at this setter rather than at build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same immediate null check as activityModule; the stored AppComponent is later handed to
         * the constructor.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when a setter was skipped;
         * activityModule is checked first, so with both missing the error names ActivityModule.
         * Each call returns a new component, so one Builder can yield several components that
         * share the same module and AppComponent.
         */
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerActivityComponent(activityModule, appComponent);
        }
    }
}

/*
 * Implements FragmentComponent with the same layout as the activity component: a Builder that
 * demands a FragmentModule and an AppComponent, a memoized Activity provider built from
 * FragmentModule, and one inject overload per listed fragment. Each overload forwards to a private
 * helper that makes a new presenter and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter. Every inject call therefore yields a distinct
 * presenter, and the Activity is the only object reused across calls on one component.
 */
package com.jalvivan.accountantpay.dragger.component;

import android.app.Activity;

import com.jalvivan.accountantpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountantpay.dragger.module.FragmentModule;
import com.jalvivan.accountantpay.dragger.module.FragmentModule_ProvideActivityFactory;
import com.jalvivan.accountantpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.accountantpay.ui.fragment.HomeFragment;
import com.jalvivan.accountantpay.ui.fragment.MineFragment;
import com.jalvivan.accountantpay.ui.fragment.VideoJcFragment;
import com.jalvivan.accountantpay.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.accountantpay.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.accountantpay.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.accountantpay.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Assigned once in initialize; DoubleCheck makes the module's provider run at most once per
     * component.
     */
    private Provider<Activity> provideActivityProvider;

    private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
        initialize(fragmentModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck caches the first result in a thread-safe way; the Activity comes from the
     * FragmentModule passed to the builder.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {

        this.provideActivityProvider =
                DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    }

    /**
     * Repeated calls on one component return the same Activity.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * The compiler chooses the overload from the fragment's declared type, and each overload just
     * delegates to its private helper.
     */
    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        injectMineFragment(mineFragment);
    }

    @Override
    public void inject(VideoJcFragment videoJcFragment) {
        injectVideoJcFragment(videoJcFragment);
    }

    @Override
    public void inject(GraphicTuFragment graphicTuFragment) {
        injectGraphicTuFragment(graphicTuFragment);
    }

    /**
     * HomeFragment gets a new HomeFragmentPreserter, built with no arguments, on every call.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HomeFragmentPreserter());
        return instance;
    }


    /**
     * A new MineFragmentPresenter per call, so nothing is shared between two injections of the
     * same fragment.
     */
    private MineFragment injectMineFragment(MineFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MineFragmentPresenter());
        return instance;
    }

    /**
     * VideoJcFragment is paired with VideoCourseFragmentPresenter; a second inject on the same
     * fragment passes a different presenter instance.
     */
    private VideoJcFragment injectVideoJcFragment(VideoJcFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, new VideoCourseFragmentPresenter());
        return instance;
    }
    /**
     * GraphicTuFragment is paired with a fresh GraphicTutorialsFragmentPresenter on each call.
     */
    private GraphicTuFragment injectGraphicTuFragment(GraphicTuFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GraphicTutorialsFragmentPresenter());
        return instance;
    }

    /**
     * Mutable holder for the two required inputs; setters chain, and a repeat call overwrites the
     * earlier value.
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException, before build() is ever reached.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if fragmentModule or appComponent is unset, checking
         * fragmentModule first; otherwise returns a new component on each call.
         */
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFragmentComponent(fragmentModule, appComponent);
        }
    }
}

/*
 * Base for screens that have a presenter: a subclass supplies the layout id, injects mPresenter in
 * initInject (usually through getActivityComponent) and sets up its views in initViewAndData.
 * onDestroy detaches the presenter and releases the ButterKnife bindings.
 */
package com.jalvivan.accountantpay.base;

import android.os.Bundle;

import com.jalvivan.accountantpay.MyApplication;
import com.jalvivan.accountantpay.dragger.component.ActivityComponent;
import com.jalvivan.accountantpay.dragger.component.DaggerActivityComponent;
import com.jalvivan.accountantpay.dragger.module.ActivityModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen with a presenter: the layout is set and bound first, then the presenter is injected and
 * attached, and only then initViewAndData runs.
 */
public abstract class BaseMvpActivity<T extends BaseMvpPresenter> extends BaseActivity {

    protected T mPresenter;

    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();

    /**
     * The suppression covers attachView(this) on the raw presenter type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        // initInject must assign mPresenter, otherwise the next line throws a
        // NullPointerException.
        initInject();
        mPresenter.attachView(this);
        initViewAndData();
    }

    /**
     * Each call builds a new component tied to this activity and to the shared app component.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mUnbinder.unbind();
    }
}

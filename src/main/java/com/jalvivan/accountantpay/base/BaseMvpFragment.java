/*
 * Base for fragments that have a presenter: the subclass names the layout, injects mPresenter in
 * initInject (usually through getFragmentComponent) and fills its views in initViewAndData.
 * Presenter and bindings follow the view, not the fragment: they are set up in onCreateView and
 * torn down in onDestroyView. A fragment whose view is recreated is therefore injected and
 * attached again.
 */
package com.jalvivan.accountantpay.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.accountantpay.MyApplication;
import com.jalvivan.accountantpay.dragger.component.DaggerFragmentComponent;
import com.jalvivan.accountantpay.dragger.component.FragmentComponent;
import com.jalvivan.accountantpay.dragger.module.FragmentModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with a presenter, set up in the same order as BaseMvpActivity: inflate, bind, inject,
 * attach, initViewAndData.
 */
public abstract class BaseMvpFragment<T extends BaseMvpPresenter> extends Fragment {

    protected T mPresenter;

    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initInject();
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has returned the view, so the bound views and the attached
        // presenter are ready.
        initViewAndData();
    }

    /**
     * Builds a new component on every call; its FragmentModule reads getActivity, so it must be
     * called while the fragment is attached, or the activity's null check fails.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected Activity getBindingActivity() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        mUnbinder.unbind();
    }
}

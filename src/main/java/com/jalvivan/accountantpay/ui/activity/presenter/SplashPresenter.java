/*
 * Makes the splash screen's one request: selectSplash sends the given bean to the versionUpdata
 * endpoint and passes the reply or the failure to the attached view. The chain matches the other
 * presenters: an ApiService from the shared RetrofitUtils instance, RxSchedulers.io_main and
 * AutoDispose bound to the view's lifecycle.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.SplashContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * The splash request is the version check (app-v/check), the one call that takes a
 * VersionUpdataBean and answers with a VersionUpdataResponse.
 */
public class SplashPresenter extends BaseMvpPresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Injected with no arguments; mView must be attached before selectSplash.
     */
    @Inject
    public SplashPresenter() {
    }

    @Override
    public void selectSplash(VersionUpdataBean versionUpdataBean) {
        // mView is cast to LifecycleOwner and to Context, so the view must be both.
        RetrofitUtils.getInstance().create(ApiService.class)
                .versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(VersionUpdataResponse versionUpdataResponse) {
                        mView.httpCallback(versionUpdataResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Failure passes e.toString, not DefaultObserver's error text, to the
                        // view.
                        mView.httpError(e.toString());
                    }

                });
    }


}

/*
 * Sends the sign-out request and reports its result to the attached view; logOut takes no argument
 * and builds the API from the shared RetrofitUtils instance on each call.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.SettingContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Ends the session on the server; the token header tells it which one.
 */
public class SettingPresenter extends BaseMvpPresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * No-argument injection constructor; mView must be attached before logOut.
     */
    @Inject
    public SettingPresenter() {
    }

    @Override
    public void logOut() {
        // Bound to the view's lifecycle through AutoDispose, so a reply after the settings screen
        // ends reaches neither callback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .logOut()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The view sees the exception's toString, not DefaultObserver's error
                        // text.
                        mView.httpError(e.toString());
                    }

                });
    }


}

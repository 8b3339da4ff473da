/*
 * Runs the two sign-in requests, each through the same chain: an ApiService from the shared
 * RetrofitUtils instance, RxSchedulers.io_main, AutoDispose bound to the view's lifecycle and a
 * DefaultObserver. Nothing here links login to getAccountInformation; the view has to start the
 * second call once the first has answered.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.LoginContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Sign-in and the account information read that follows it; each result reaches the view
 * through the overload of its response type.
 */
public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Injected with no arguments; mView comes from BaseMvpPresenter and must be attached before
     * either request.
     */
    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(User user) {
        // The subscription is disposed when the view's lifecycle reaches the end event matching
        // the state it was in at subscribe time, so a reply after that reaches neither callback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Both requests report failure through the one httpError, so the view
                        // cannot tell from the call which request failed.
                        mView.httpError(e.toString());
                    }

                });
    }

    /**
     * Reads the signed-in user's account (member level and due time) with the token the
     * request carries.
     */
    @Override
    public void getAccountInformation() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(AccountInformationResponse accountInformationResponse) {
                        // Resolved at compile time to the AccountInformationResponse overload of
                        // the view.
                        mView.httpCallback(accountInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }


}

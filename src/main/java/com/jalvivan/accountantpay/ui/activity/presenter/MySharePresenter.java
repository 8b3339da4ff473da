/*
 * Loads two kinds of list for the share screen through ApiService, shareList and gklsList, both
 * from a NoteListBean. Each request applies the RxSchedulers transformer, binds to the view's
 * lifecycle with AutoDispose and reports through a DefaultObserver. Both successes call the single
 * ShareListResponse overload, and the two replies can arrive in either order. A caller that issues
 * both must therefore track which one it last asked for.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.ShareListResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.MyShareContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MySharePresenter extends BaseMvpPresenter<MyShareContract.View> implements MyShareContract.Presenter {

    @Inject
    public MySharePresenter() {
    }

    @Override
    public void getShareList(NoteListBean bean) {
        // The casts of mView to LifecycleOwner and Context throw ClassCastException if the view
        // lacks either type.
        RetrofitUtils.getInstance().create(ApiService.class)
                .shareList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ShareListResponse shareListResponse) {
                        mView.httpCallback(shareListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Passes the throwable's toString() text to the view.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void getGklsList(NoteListBean bean) {
        // Identical to getShareList except for the gklsList service call.
        RetrofitUtils.getInstance().create(ApiService.class)
                .gklsList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ShareListResponse shareListResponse) {
                        mView.httpCallback(shareListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }


}

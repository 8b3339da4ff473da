/*
 * Fetches and deletes collection entries for the view held in mView through ApiService. Both
 * methods build the service call, apply the RxSchedulers transformer and tie the subscription to
 * the view's lifecycle through AutoDispose. They then hand the result to the matching httpCallback
 * overload, or the error text to httpError. mView is cast to LifecycleOwner and Context, so the
 * view must be both.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.DeleteScBean;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.ShareListResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.MyCollectionContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MyCollectionPresenter extends BaseMvpPresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {

    @Inject
    public MyCollectionPresenter() {
    }

    @Override
    public void getScList(NoteListBean bean) {
        // Calls the service's scList and passes the NoteListBean through unchanged.
        RetrofitUtils.getInstance().create(ApiService.class)
                .scList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ShareListResponse shareListResponse) {
                        mView.httpCallback(shareListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {

                        // The view gets e.toString(), which is the exception's class name plus any
                        // message.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void deleteSc(DeleteScBean bean) {
        // Uses the same chain as getScList and differs only in the service call and the response
        // type.
        RetrofitUtils.getInstance().create(ApiService.class)
                .deleteSc(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The argument is typed as BaseResponse, so the delete result lands in the
                        // BaseResponse overload, separate from list results.
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }


}

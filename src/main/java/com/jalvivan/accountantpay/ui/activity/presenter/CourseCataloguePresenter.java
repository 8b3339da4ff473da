/*
 * Sends the course catalogue screen's three requests through ApiService and forwards each result
 * to the view held in mView. Every method builds the same chain: the service call, the
 * RxSchedulers transformer, AutoDispose bound to the view's lifecycle, then a DefaultObserver.
 * That observer hands success to the typed httpCallback overload and failure to httpError. mView
 * is cast to both LifecycleOwner and Context, so the view must implement both.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.NodeListBean;
import com.jalvivan.accountantpay.bean.TreeListBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.ChapterListResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.CourseCatalogueContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class CourseCataloguePresenter extends BaseMvpPresenter<CourseCatalogueContract.View> implements CourseCatalogueContract.Presenter {

    /**
     * Has no dependencies, so the factory can build it with a plain new.
     */
    @Inject
    public CourseCataloguePresenter() {
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // If the view is not both a LifecycleOwner and a Context, the casts below throw
        // ClassCastException while the chain is assembled.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NodeListResponse nodeListResponse) {
                        mView.httpCallback(nodeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Only the throwable's toString() text, its class name plus any message,
                        // reaches the view.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void getChapterList(NodeListBean nodeListBean) {
        // Reuses NodeListBean as the argument for the chapter list, so callers fill the same bean
        // type they use for getNodeList.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getChapterList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ChapterListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ChapterListResponse chapterListResponse) {
                        // The static type ChapterListResponse selects the chapter overload on the
                        // view.
                        mView.httpCallback(chapterListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void treeList(TreeListBean treeListBean) {
        // Same chain as getNodeList; only the service method and the response type differ.
        RetrofitUtils.getInstance().create(ApiService.class)
                .treeList(treeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(TreeListResponse treeListResponse) {
                        mView.httpCallback(treeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }
}

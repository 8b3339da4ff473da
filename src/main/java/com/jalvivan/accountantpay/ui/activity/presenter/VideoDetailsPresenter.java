/*
 * Carries the video details screen's requests: node and tree lists, chapter and resource
 * information, share, enshrine and learning time. Each method builds the API from the shared
 * RetrofitUtils instance, runs the call through RxSchedulers.io_main and binds the subscription to
 * the view's lifecycle with AutoDispose. It then hands the reply to the view overload that matches
 * the reply's static type. The presenter keeps no state between calls, so the view must match
 * replies to requests itself, and all seven failures land in the single httpError.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.EnshrineBean;
import com.jalvivan.accountantpay.bean.LearningTimeBean;
import com.jalvivan.accountantpay.bean.NodeListBean;
import com.jalvivan.accountantpay.bean.ShareBean;
import com.jalvivan.accountantpay.bean.TreeListBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.ChapterResInformationResponse;
import com.jalvivan.accountantpay.response.EnshrineResponse;
import com.jalvivan.accountantpay.response.LearningTimeResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.NoteListResponse;
import com.jalvivan.accountantpay.response.ResInformationResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {

    /**
     * Injected with no arguments; mView, inherited from BaseMvpPresenter, must be attached before
     * any request.
     */
    @Inject
    public VideoDetailsPresenter() {
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // Every request casts mView to LifecycleOwner and to Context, so a view that is not both
        // throws ClassCastException.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NodeListResponse nodeListResponse) {
                        // Goes to the NodeListResponse overload of the view.
                        mView.httpCallback(nodeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The view receives e.toString; DefaultObserver's own error text is
                        // dropped.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void treeList(TreeListBean treeListBean) {
        // treeListBean goes to the API unchanged; nothing here checks it.
        RetrofitUtils.getInstance().create(ApiService.class)
                .treeList(treeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(TreeListResponse treeListResponse) {
                        // Goes to the TreeListResponse overload.
                        mView.httpCallback(treeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Same single httpError as every other request here.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void getChapterResInformation(String id) {
        // id is passed through unchecked; a reply arrives only while the view's lifecycle has not
        // reached its matching end event.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getChapterResInformation(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ChapterResInformationResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ChapterResInformationResponse chapterResInformationResponse) {
                        // ChapterResInformationResponse overload, a separate type from the
                        // getResInformation reply, so the two lookups never share a callback.
                        mView.httpCallback(chapterResInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    /**
     * The share endpoint answers with a NoteListResponse, which the view takes as a plain
     * BaseResponse.
     */
    @Override
    public void share(ShareBean bean) {
        // share is the only request here whose reply type has no overload of its own in the view
        // contract.
        RetrofitUtils.getInstance().create(ApiService.class)
                .share(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NoteListResponse noteListResponse) {
                        // The overload is bound at compile time from the declared type; adding a
                        // NoteListResponse method to the view contract would reroute this call
                        // there.
                        mView.httpCallback(noteListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // A failed share also ends in httpError, where it cannot be told apart
                        // from the other requests' failures.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void enshrine(EnshrineBean bean) {
        // bean goes to the enshrine endpoint unchanged.
        RetrofitUtils.getInstance().create(ApiService.class)
                .enshrine(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(EnshrineResponse enshrineResponse) {
                        // Goes to the EnshrineResponse overload.
                        mView.httpCallback(enshrineResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void getResInformation(String id) {
        // Same id handling as getChapterResInformation, but a different endpoint and reply type.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResInformation(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ResInformationResponse resInformationResponse) {
                        // ResInformationResponse overload.
                        mView.httpCallback(resInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void learningTime(LearningTimeBean bean) {
        // bean is sent as the view built it; nothing here fills in or checks its fields.
        RetrofitUtils.getInstance().create(ApiService.class)
                .learningTime(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(LearningTimeResponse learningTimeResponse) {
                        // LearningTimeResponse overload of the view.
                        mView.httpCallback(learningTimeResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Like the other six, a failure here reaches httpError as the exception's
                        // toString.
                        mView.httpError(e.toString());
                    }

                });
    }


}

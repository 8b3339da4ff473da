/*
 * Issues the note screen's two requests, list and delete. Each is built fresh from the shared
 * RetrofitUtils instance, scheduled through RxSchedulers.io_main and disposed with the view's
 * lifecycle. The view must be attached as mView and be both a LifecycleOwner and a Context, since
 * each request casts it to both.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.NoteListResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.NoteListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Pages through the user's notes and deletes one by id; the list and the delete result arrive
 * on separate overloads.
 */
public class NoteListPresenter extends BaseMvpPresenter<NoteListContract.View> implements NoteListContract.Presenter {

    /**
     * No-argument constructor for injection.
     */
    @Inject
    public NoteListPresenter() {
    }

    @Override
    public void noteList(NoteListBean noteListBean) {
        // noteListBean carries the paging request as it is; nothing here changes or checks it.
        RetrofitUtils.getInstance().create(ApiService.class)
                .noteList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NoteListResponse noteListResponse) {
                        // Delivered through the NoteListResponse overload of the view contract.
                        mView.httpCallback(noteListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The view receives e.toString rather than DefaultObserver's error text.
                        mView.httpError(e.toString());
                    }

                });
    }

    /**
     * A successful delete reaches the view through the BaseResponse overload.
     */
    @Override
    public void deleteNote(String ljId) {
        // ljId goes to the API unchecked.
        RetrofitUtils.getInstance().create(ApiService.class)
                .deleteNote(ljId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // List and delete share this httpError, so after a failure the view must
                        // know on its own which request it sent.
                        mView.httpError(e.toString());
                    }

                });
    }


}

/*
 * Backs the note editor with three requests that share one chain: an ApiService from the shared
 * RetrofitUtils instance, RxSchedulers.io_main, AutoDispose bound to the view's lifecycle and a
 * DefaultObserver that hands results to mView. The presenter keeps no state. The view chooses
 * between saveNote and upNote from the isUserNote answer, and it must remember which one it sent
 * because both answer on the same callback.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.SaveNoteBean;
import com.jalvivan.accountantpay.bean.UpNoteBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.NoteToEditResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.NoteToEditContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Looks up the user's note on a resource, then saves a new one or updates the existing one.
 */
public class NoteToEditPresenter extends BaseMvpPresenter<NoteToEditContract.View> implements NoteToEditContract.Presenter {

    /**
     * Injected with no arguments; mView must be attached before any request.
     */
    @Inject
    public NoteToEditPresenter() {
    }

    @Override
    public void isUserNote(String id) {
        // id names the resource whose note is looked up; it is passed through unchecked.
        RetrofitUtils.getInstance().create(ApiService.class)
                .isUserNote(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteToEditResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NoteToEditResponse noteToEditResponse) {
                        // The answer reaches the NoteToEditResponse overload, the one callback
                        // unique to this lookup.
                        mView.httpCallback(noteToEditResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void saveNote(SaveNoteBean bean) {
        // mView is cast to both LifecycleOwner and Context; a view that is not both throws
        // ClassCastException.
        RetrofitUtils.getInstance().create(ApiService.class)
                .saveNote(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // All three requests fail into this one httpError with the exception's
                        // toString.
                        mView.httpError(e.toString());
                    }

                });
    }

    /**
     * Same BaseResponse callback as saveNote; id is the existing note's id.
     */
    @Override
    public void upNote(String id, UpNoteBean bean) {
        // The subscription ends when the view's lifecycle reaches its matching end event, so a
        // reply that comes after the editor closes is dropped.
        RetrofitUtils.getInstance().create(ApiService.class)
                .upNote(id, bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }


}

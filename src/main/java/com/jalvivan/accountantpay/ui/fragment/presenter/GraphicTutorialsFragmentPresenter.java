/*
 * Loads the graphic tutorial list for its view: goodsMeList gets an ApiService, calls its
 * goodsMeList endpoint, and subscribes an observer that hands the VideoCourseResponse to
 * httpCallback or the exception text to httpError. The view must be a support Fragment that is
 * also a LifecycleOwner, because the chain casts it to both.
 */
package com.jalvivan.accountantpay.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.VideoCourseResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * <pre>
 *     desc  : 图文教程Fragment Preserter
 * </pre>
 */

public class GraphicTutorialsFragmentPresenter extends BaseMvpPresenter<GraphicTutorialsFragmentContract.View> implements GraphicTutorialsFragmentContract.Presenter {

    /**
     * No dependencies; GraphicTutorialsFragmentPresenter_Factory builds instances through this
     * constructor.
     */
    @Inject
    public GraphicTutorialsFragmentPresenter() {
    }

    @Override
    public void goodsMeList() {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        // AutoDispose ties the subscription to the view's lifecycle, so a reply arriving after the
        // matching end event is dropped rather than delivered.
        service.goodsMeList()
                .compose(RxSchedulers.<VideoCourseResponse>io_main())
                .as(AutoDispose.<VideoCourseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // errorMsg is not forwarded; the view receives e.toString(), the exception
                        // class name plus its message.
                        mView.httpError(e.toString());
                    }
                });
    }
}

/*
 * Sends the home screen's network requests and hands each answer back to the attached view. Every
 * method follows one pattern: get an ApiService from RetrofitUtils, start one endpoint call,
 * compose it through RxSchedulers.io_main, bind it to the view's lifecycle with AutoDispose, and
 * subscribe a DefaultObserver that passes the typed response to the matching httpCallback overload
 * or the exception text to httpError. The methods share no state beyond mView, which must be a
 * support Fragment that is also a LifecycleOwner for the casts in each chain to succeed.
 */
package com.jalvivan.accountantpay.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.CourseTreeBean;
import com.jalvivan.accountantpay.bean.ResListBean;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.BannerListResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.response.ResListBySubResponse;
import com.jalvivan.accountantpay.response.ResListEssentialResponse;
import com.jalvivan.accountantpay.response.ResListResponse;
import com.jalvivan.accountantpay.response.ResVideoListResponse;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.response.VideoCourseResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Because mView is typed as HomeFragmentContract.View, each onSuccess call below binds at compile
 * time to the httpCallback overload for its response type.
 */
public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    /**
     * Takes no dependencies; HomeFragmentPreserter_Factory calls this constructor for every
     * instance it makes.
     */
    @Inject
    public HomeFragmentPreserter() {
    }

    /**
     * Sends the given User through ApiService.login and reports the LoginResponse through
     * httpCallback(LoginResponse).
     */
    @Override
    public void login(User user) {
        // The service is obtained anew on each request instead of being kept in a field, so the
        // presenter holds no service reference between calls.
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        // Both casts of mView run while the chain is assembled, before subscribe, so a view that
        // is not a support Fragment and LifecycleOwner fails with ClassCastException and the
        // observer is never attached.
        service.login(user)
                .compose(RxSchedulers.<LoginResponse>io_main())
                .as(AutoDispose.<LoginResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // data is forwarded unchanged; any check of the reply's content is left to
                        // the view's overload.
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Only e.toString() is passed on, not errorMsg: for an IOException with
                        // message timeout the view receives java.io.IOException: timeout.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * The endpoint behind this method is ApiService.versionUpdata; the VersionUpdataBean is sent
     * as given and the VersionUpdataResponse goes to its own overload.
     */
    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        // AutoDispose ends the subscription at the lifecycle event that mirrors the one current at
        // subscribe time, for instance onPause when subscribed while resumed, so a reply arriving
        // later never reaches the view.
        service.versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.<VersionUpdataResponse>io_main())
                .as(AutoDispose.<VersionUpdataResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Needs no request object: bannerList is called with no arguments, and a BannerListResponse
     * goes to its httpCallback overload.
     */
    @Override
    public void getBannerList() {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.bannerList()
                .compose(RxSchedulers.<BannerListResponse>io_main())
                .as(AutoDispose.<BannerListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BannerListResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Like getResList, getVideoList and getEssentialListBySub this takes a ResListBean; only the
     * endpoint differs, here getResListBySub, answered by a ResListBySubResponse.
     */
    @Override
    public void getResListBySub(ResListBean bean) {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.getResListBySub(bean)
                .compose(RxSchedulers.<ResListBySubResponse>io_main())
                .as(AutoDispose.<ResListBySubResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListBySubResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Sends the ResListBean to getResList; its ResListResponse is a different type from the BySub
     * reply, so the view tells the two apart by overload.
     */
    @Override
    public void getResList(ResListBean resListBean) {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.getResList(resListBean)
                .compose(RxSchedulers.<ResListResponse>io_main())
                .as(AutoDispose.<ResListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Named getVideoList but calls ApiService.getResVideoList; the reply arrives at
     * httpCallback(ResVideoListResponse).
     */
    @Override
    public void getVideoList(ResListBean resListBean) {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.getResVideoList(resListBean)
                .compose(RxSchedulers.<ResVideoListResponse>io_main())
                .as(AutoDispose.<ResVideoListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResVideoListResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Takes no arguments and calls accountInformation; the AccountInformationResponse reaches its
     * overload on success.
     */
    @Override
    public void getAccountInformation() {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.accountInformation()
                .compose(RxSchedulers.<AccountInformationResponse>io_main())
                .as(AutoDispose.<AccountInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Sends the ResListBean to getEssentialListBySub, whose reply type ResListEssentialResponse
     * selects its own overload.
     */
    @Override
    public void getEssentialListBySub(ResListBean bean) {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.getEssentialListBySub(bean)
                .compose(RxSchedulers.<ResListEssentialResponse>io_main())
                .as(AutoDispose.<ResListEssentialResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListEssentialResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListEssentialResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Takes the same CourseTreeBean and yields the same VideoCourseResponse as
     * VideoCourseFragmentContract.Presenter.getCourseTree, so a request built as in
     * VideoJcFragment.initData fits here as well.
     */
    @Override
    public void getCourseTree(CourseTreeBean courseTreeBean) {
        ApiService service = RetrofitUtils.getInstance().create(ApiService.class);

        service.getCourseTree(courseTreeBean)
                .compose(RxSchedulers.<VideoCourseResponse>io_main())
                .as(AutoDispose.<VideoCourseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failures from all nine requests end in the one httpError, carrying only
                        // the exception text.
                        mView.httpError(e.toString());
                    }
                });
    }

}

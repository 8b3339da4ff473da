/*
 * Drives the ordering screen with five requests: goods list, yhList, order creation, account
 * information and order lookup. Each builds the API from the shared RetrofitUtils instance, passes
 * through RxSchedulers.io_main, is disposed with the view's lifecycle via AutoDispose and gives
 * its reply to the view overload of its type. No state is kept, so the order of calls is up to the
 * view, for example creating an order before querying it by its number.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.bean.AddPayOrderBean;
import com.jalvivan.accountantpay.bean.GoodsListBean;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.http.RxSchedulers;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.AddPayOrderResponse;
import com.jalvivan.accountantpay.response.GoodsListResponse;
import com.jalvivan.accountantpay.response.QueryOrderResponse;
import com.jalvivan.accountantpay.response.YhListResponse;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.contract.VipContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Goods, coupons, ordering, account and order status; each result reaches the view through the
 * overload of its response type.
 */
public class VipPresenter extends BaseMvpPresenter<VipContract.View> implements VipContract.Presenter {

    /**
     * Injected with no arguments; mView must be attached before any request.
     */
    @Inject
    public VipPresenter() {
    }

    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        // Every request casts mView to LifecycleOwner and to Context; a view that is not both
        // throws ClassCastException.
        RetrofitUtils.getInstance().create(ApiService.class)
                .goodsList(goodsListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(GoodsListResponse goodsListResponse) {
                        // GoodsListResponse overload.
                        mView.httpCallback(goodsListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // All five failures share this httpError and carry the exception's
                        // toString, not DefaultObserver's error text.
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void yhList() {
        // No argument is passed from the view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .yhList()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<YhListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(YhListResponse yhListResponse) {
                        // YhListResponse overload.
                        mView.httpCallback(yhListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void addPayOrder(AddPayOrderBean addPayOrderBean) {
        // addPayOrderBean is sent as the view built it; nothing here checks it.
        RetrofitUtils.getInstance().create(ApiService.class)
                .addPayOrder(addPayOrderBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(AddPayOrderResponse addPayOrderResponse) {
                        // The presenter keeps nothing from this reply; any value that queryOrder
                        // later needs must be kept by the view.
                        mView.httpCallback(addPayOrderResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    @Override
    public void getAccountInformation() {
        // Same accountInformation endpoint that LoginPresenter calls, with the same
        // AccountInformationResponse overload on the view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(AccountInformationResponse accountInformationResponse) {
                        mView.httpCallback(accountInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }

                });
    }

    /**
     * Asks the server for the state of the order with this id.
     */
    @Override
    public void queryOrder(String payOrderNum) {
        // payOrderNum goes to the API unchecked; AutoDispose drops a reply that comes after the
        // view's lifecycle end event.
        RetrofitUtils.getInstance().create(ApiService.class)
                .queryOrder(payOrderNum)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(QueryOrderResponse queryOrderResponse) {
                        // QueryOrderResponse overload; each call starts an independent
                        // subscription.
                        mView.httpCallback(queryOrderResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Failure reaches httpError like every other request here, so from this
                        // call alone the view cannot tell a failed lookup from a failed order.
                        mView.httpError(e.toString());
                    }

                });
    }


}

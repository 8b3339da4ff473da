/*
 * Implements the discount coupon Presenter interface, which declares no requests, so the class
 * adds only an injectable no-argument constructor to the base presenter.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.ui.activity.contract.DiscountCouponContract;

import javax.inject.Inject;

public class DiscountCouponPresenter extends BaseMvpPresenter<DiscountCouponContract.View> implements DiscountCouponContract.Presenter {

    @Inject
    public DiscountCouponPresenter() {
    }


}

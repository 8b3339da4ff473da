/*
 * Supplies DiscountCouponPresenter through Dagger's Factory interface. create() always returns the
 * one static factory, while each get() call builds a separate presenter.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class DiscountCouponPresenter_Factory implements Factory<DiscountCouponPresenter> {
  private static final DiscountCouponPresenter_Factory INSTANCE =
      new DiscountCouponPresenter_Factory();

  @Override
  public DiscountCouponPresenter get() {
    return new DiscountCouponPresenter();
  }

  public static DiscountCouponPresenter_Factory create() {
    return INSTANCE;
  }

  public static DiscountCouponPresenter newDiscountCouponPresenter() {
    return new DiscountCouponPresenter();
  }
}

package com.jalvivan.accountantpay.base;

/**
 * Puts a presenter into BaseMvpActivity's mPresenter field.
 */
public final class BaseMvpActivity_MembersInjector {

  public static <T extends BaseMvpPresenter> void injectMPresenter(
      BaseMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

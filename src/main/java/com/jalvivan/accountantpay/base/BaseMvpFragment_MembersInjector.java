package com.jalvivan.accountantpay.base;

/**
 * Puts a presenter into BaseMvpFragment's mPresenter field.
 */
public final class BaseMvpFragment_MembersInjector {

  public static <T extends BaseMvpPresenter> void injectMPresenter(
      BaseMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

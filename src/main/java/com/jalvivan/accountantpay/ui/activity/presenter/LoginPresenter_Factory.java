/*
 * Supplies LoginPresenter through Dagger's Factory interface. create() shares one factory, and
 * get() and newLoginPresenter() each construct a new presenter.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}

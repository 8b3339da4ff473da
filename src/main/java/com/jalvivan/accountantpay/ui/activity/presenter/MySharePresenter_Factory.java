package com.jalvivan.accountantpay.ui.activity.presenter;

import dagger.internal.Factory;

/**
 * Supplies MySharePresenter through Dagger's Factory interface. create() returns one shared
 * factory, while get() and newMySharePresenter() each build a new presenter.
 */
public final class MySharePresenter_Factory implements Factory<MySharePresenter> {
  private static final MySharePresenter_Factory INSTANCE = new MySharePresenter_Factory();

  @Override
  public MySharePresenter get() {
    return new MySharePresenter();
  }

  public static MySharePresenter_Factory create() {
    return INSTANCE;
  }

  public static MySharePresenter newMySharePresenter() {
    return new MySharePresenter();
  }
}

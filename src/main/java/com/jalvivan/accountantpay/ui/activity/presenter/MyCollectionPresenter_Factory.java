/*
 * Supplies MyCollectionPresenter through Dagger's Factory interface. create() returns one shared
 * factory, and get() and newMyCollectionPresenter() each build a separate presenter.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private static final MyCollectionPresenter_Factory INSTANCE =
      new MyCollectionPresenter_Factory();

  @Override
  public MyCollectionPresenter get() {
    return new MyCollectionPresenter();
  }

  public static MyCollectionPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyCollectionPresenter newMyCollectionPresenter() {
    return new MyCollectionPresenter();
  }
}

/*
 * Supplies MyCollectionActivity's presenter from a Dagger Provider. create wraps the provider, and
 * each injectMembers call takes a presenter from it and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.accountantpay.ui.activity;

import com.jalvivan.accountantpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountantpay.ui.activity.presenter.MyCollectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionActivity_MembersInjector
    implements MembersInjector<MyCollectionActivity> {
  private final Provider<MyCollectionPresenter> mPresenterProvider;

  public MyCollectionActivity_MembersInjector(Provider<MyCollectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectionActivity> create(
      Provider<MyCollectionPresenter> mPresenterProvider) {
    return new MyCollectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectionActivity instance) {
    // get() runs once for each injection, so whether activities share a presenter depends on how
    // the provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

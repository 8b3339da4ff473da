/*
 * Injects a BaseMvpFragment the same way: each injectMembers call takes a presenter from the
 * provider and assigns the protected mPresenter field, which this class can reach because it
 * shares the fragment's package.
 */
package com.jalvivan.accountantpay.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a presenter from the provider into BaseMvpFragment's mPresenter field.
 */
public final class BaseMvpFragment_MembersInjector<T extends BaseMvpPresenter>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseMvpPresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Whether get() returns a new or a shared presenter depends on the provider the component
    // passes in.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseMvpPresenter> void injectMPresenter(
      BaseMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

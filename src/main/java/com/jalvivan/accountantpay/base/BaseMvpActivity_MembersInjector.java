/*
 * Injects a BaseMvpActivity by taking one presenter from the provider per injectMembers call and
 * writing it straight into the protected mPresenter field, which code in the same package may set.
 */
package com.jalvivan.accountantpay.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a presenter from the provider into BaseMvpActivity's mPresenter field.
 */
public final class BaseMvpActivity_MembersInjector<T extends BaseMvpPresenter>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseMvpPresenter> MembersInjector<BaseMvpActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can set the field with a presenter it already holds, without going
   * through a provider.
   */
  public static <T extends BaseMvpPresenter> void injectMPresenter(
      BaseMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

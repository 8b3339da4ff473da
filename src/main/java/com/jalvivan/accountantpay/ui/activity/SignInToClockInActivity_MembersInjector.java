/*
 * Dagger members injector for SignInToClockInActivity. It keeps a presenter provider, and each
 * injectMembers call takes one presenter from it and sets it through the base activity's injector.
 * The static create method builds the same injector as the constructor.
 */
package com.jalvivan.accountantpay.ui.activity;

import com.jalvivan.accountantpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountantpay.ui.activity.presenter.SignInToClockInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInToClockInActivity_MembersInjector implements MembersInjector<SignInToClockInActivity> {
  private final Provider<SignInToClockInPresenter> mPresenterProvider;

  public SignInToClockInActivity_MembersInjector(Provider<SignInToClockInPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignInToClockInActivity> create(
      Provider<SignInToClockInPresenter> mPresenterProvider) {
    return new SignInToClockInActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignInToClockInActivity instance) {
    // get runs on every injection, so instance sharing depends on the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

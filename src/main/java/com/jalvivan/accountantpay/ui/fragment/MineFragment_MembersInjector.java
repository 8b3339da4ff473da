/*
 * Supplies MineFragment's presenter through Dagger. Each injectMembers call takes one presenter
 * from the provider and hands it to the base-class injector, which sets mPresenter.
 */
package com.jalvivan.accountantpay.ui.fragment;

import com.jalvivan.accountantpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountantpay.ui.fragment.presenter.MineFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MineFragmentPresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MineFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MineFragmentPresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Whether each call gets a new presenter or a shared one depends on the provider's scope, not
    // on this class.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

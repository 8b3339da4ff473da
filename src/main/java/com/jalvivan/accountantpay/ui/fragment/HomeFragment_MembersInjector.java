/*
 * Injects HomeFragment's presenter, of type HomeFragmentPreserter. create stores the provider, and
 * each injectMembers call takes a value from it and passes it to the base fragment's injector,
 * which assigns the presenter field.
 */
package com.jalvivan.accountantpay.ui.fragment;

import com.jalvivan.accountantpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountantpay.ui.fragment.presenter.HomeFragmentPreserter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentPreserter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentPreserter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPreserter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

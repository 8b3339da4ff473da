/*
 * Supplies GraphicTuFragment's presenter when the fragment component injects it. create wraps the
 * provider. Each injectMembers call asks that provider for a presenter and hands it to the base
 * fragment's injector, which assigns the presenter field.
 */
package com.jalvivan.accountantpay.ui.fragment;

import com.jalvivan.accountantpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountantpay.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphicTuFragment_MembersInjector implements MembersInjector<GraphicTuFragment> {
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;

  public GraphicTuFragment_MembersInjector(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GraphicTuFragment> create(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new GraphicTuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GraphicTuFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

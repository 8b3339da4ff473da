/*
 * Dagger members injector for NoteToEditActivity. It holds a presenter provider, and each
 * injectMembers call takes one presenter from it and stores it through the base activity's
 * injector. create is a static factory with the same effect as the constructor.
 */
package com.jalvivan.accountantpay.ui.activity;

import com.jalvivan.accountantpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountantpay.ui.activity.presenter.NoteToEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteToEditActivity_MembersInjector implements MembersInjector<NoteToEditActivity> {
  private final Provider<NoteToEditPresenter> mPresenterProvider;

  public NoteToEditActivity_MembersInjector(Provider<NoteToEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteToEditActivity> create(
      Provider<NoteToEditPresenter> mPresenterProvider) {
    return new NoteToEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteToEditActivity instance) {
    // get is called on every injection, so whether instances are shared depends on the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

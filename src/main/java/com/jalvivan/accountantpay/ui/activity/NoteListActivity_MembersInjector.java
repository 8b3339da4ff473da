/*
 * Gives NoteListActivity its presenter. create wraps a Provider of NoteListPresenter, and each
 * injectMembers call takes one presenter from that provider and passes it to the base-class
 * injector, which fills the mPresenter field.
 */
package com.jalvivan.accountantpay.ui.activity;

import com.jalvivan.accountantpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountantpay.ui.activity.presenter.NoteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteListActivity_MembersInjector implements MembersInjector<NoteListActivity> {
  private final Provider<NoteListPresenter> mPresenterProvider;

  public NoteListActivity_MembersInjector(Provider<NoteListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteListActivity> create(
      Provider<NoteListPresenter> mPresenterProvider) {
    return new NoteListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteListActivity instance) {
    // The provider is asked again on every call, so whether two injections share a presenter
    // depends on the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Sets the presenter on a VideoJcFragment: it holds a Provider of VideoCourseFragmentPresenter
 * and, each time injectMembers runs, takes one instance from it and stores it through
 * injectMPresenter of the BaseMvpFragment injector.
 */
package com.jalvivan.accountantpay.ui.fragment;

import com.jalvivan.accountantpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountantpay.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoJcFragment_MembersInjector implements MembersInjector<VideoJcFragment> {
  private final Provider<VideoCourseFragmentPresenter> mPresenterProvider;

  public VideoJcFragment_MembersInjector(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoJcFragment> create(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    return new VideoJcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoJcFragment instance) {
    // Whether each call yields a new presenter or a shared one depends on the provider's binding,
    // not on this class.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

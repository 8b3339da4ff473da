/*
 * Supplies HelpFeedbackPresenter through Dagger's Factory interface using its no-argument
 * constructor. create() reuses a single factory instance, while get() and
 * newHelpFeedbackPresenter() return a new presenter on every call.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class HelpFeedbackPresenter_Factory implements Factory<HelpFeedbackPresenter> {
  private static final HelpFeedbackPresenter_Factory INSTANCE = new HelpFeedbackPresenter_Factory();

  @Override
  public HelpFeedbackPresenter get() {
    return new HelpFeedbackPresenter();
  }

  public static HelpFeedbackPresenter_Factory create() {
    return INSTANCE;
  }

  public static HelpFeedbackPresenter newHelpFeedbackPresenter() {
    return new HelpFeedbackPresenter();
  }
}

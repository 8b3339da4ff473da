/*
 * Creates HomeFragmentPreserter objects with the no-argument constructor, a new one per get or
 * newHomeFragmentPreserter call; create hands back the one shared factory INSTANCE, which holds no
 * state.
 */
package com.jalvivan.accountantpay.ui.fragment.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentPreserter_Factory implements Factory<HomeFragmentPreserter> {
  private static final HomeFragmentPreserter_Factory INSTANCE = new HomeFragmentPreserter_Factory();

  @Override
  public HomeFragmentPreserter get() {
    return new HomeFragmentPreserter();
  }

  public static HomeFragmentPreserter_Factory create() {
    return INSTANCE;
  }

  public static HomeFragmentPreserter newHomeFragmentPreserter() {
    return new HomeFragmentPreserter();
  }
}

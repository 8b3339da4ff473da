/*
 * Supplies GraphicTutorialsFragmentPresenter instances: create returns the one shared, stateless
 * INSTANCE factory, and both get and newGraphicTutorialsFragmentPresenter build a new presenter on
 * each call.
 */
package com.jalvivan.accountantpay.ui.fragment.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GraphicTutorialsFragmentPresenter_Factory implements Factory<GraphicTutorialsFragmentPresenter> {
  private static final GraphicTutorialsFragmentPresenter_Factory INSTANCE = new GraphicTutorialsFragmentPresenter_Factory();

  @Override
  public GraphicTutorialsFragmentPresenter get() {
    return new GraphicTutorialsFragmentPresenter();
  }

  public static GraphicTutorialsFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static GraphicTutorialsFragmentPresenter newGraphicTutorialsFragmentPresenter() {
    return new GraphicTutorialsFragmentPresenter();
  }
}

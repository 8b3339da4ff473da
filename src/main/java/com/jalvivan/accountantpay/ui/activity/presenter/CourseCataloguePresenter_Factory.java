/*
 * Supplies CourseCataloguePresenter through Dagger's Factory interface. create() hands back one
 * shared, stateless factory, while get() and newCourseCataloguePresenter() each build a fresh
 * presenter.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class CourseCataloguePresenter_Factory implements Factory<CourseCataloguePresenter> {
  private static final CourseCataloguePresenter_Factory INSTANCE =
      new CourseCataloguePresenter_Factory();

  @Override
  public CourseCataloguePresenter get() {
    return new CourseCataloguePresenter();
  }

  public static CourseCataloguePresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseCataloguePresenter newCourseCataloguePresenter() {
    return new CourseCataloguePresenter();
  }
}

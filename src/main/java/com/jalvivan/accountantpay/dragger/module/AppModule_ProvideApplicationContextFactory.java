/*
 * Provides the application by calling AppModule.provideApplicationContext on each get() and
 * rejects a null result with a NullPointerException; no caching is done here.
 */
package com.jalvivan.accountantpay.dragger.module;

import com.jalvivan.accountantpay.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks AppModule for the application on every get(); DaggerAppComponent caches it.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return proxyProvideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Static so a component can call the module directly; the null check makes a missing application
   * fail at injection rather than later.
   */
  public static MyApplication proxyProvideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Declares the singleton-scoped root Dagger component built from AppModule, exposing the
 * application object to the components that depend on it.
 */
package com.jalvivan.accountantpay.dragger.component;

import com.jalvivan.accountantpay.MyApplication;
import com.jalvivan.accountantpay.dragger.ContextLife;
import com.jalvivan.accountantpay.dragger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    @ContextLife("Application")
    MyApplication getContext();  // 提供App的Context
}

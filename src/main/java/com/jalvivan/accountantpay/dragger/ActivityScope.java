/*
 * Declares a runtime-retained Dagger scope annotation, placed on ActivityComponent.
 */
package com.jalvivan.accountantpay.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ActivityScope {}

/*
 * Declares a runtime-retained qualifier whose string value tells apart bindings of the same type;
 * when no value is written it is "Application".
 */
package com.jalvivan.accountantpay.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ContextLife {
    String value() default "Application";
}

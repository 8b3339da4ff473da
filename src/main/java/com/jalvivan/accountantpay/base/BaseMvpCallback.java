package com.jalvivan.accountantpay.base;

/**
 * Marker for every contract View, so a presenter can be attached to it.
 */
public interface BaseMvpCallback {
}

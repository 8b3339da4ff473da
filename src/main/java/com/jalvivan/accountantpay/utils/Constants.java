package com.jalvivan.accountantpay.utils;

/**
 * Texts and values shared by several screens.
 */
public class Constants {

    /**
     * Shown when a request is skipped because there is no network.
     */
    public static final String NET_ERROR = "网络连接失败，请检查网络";
}

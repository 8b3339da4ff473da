/*
 * Maps a request failure to a Chinese message by its type: timeouts, connection or host lookup
 * failures, HTTP error statuses, JSON parse errors, and a fallback for anything else.
 */
package com.jalvivan.accountantpay.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message a user can read.
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接异常，请检查您的网络状态";
        } else if (e instanceof HttpException) {
            // For example, a 404 answer yields the HTTP message ending in （404）.
            return "网络异常，请求失败（" + ((HttpException) e).code() + "）";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}

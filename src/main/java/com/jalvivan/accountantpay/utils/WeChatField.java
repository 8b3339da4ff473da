package com.jalvivan.accountantpay.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * Signing of the WeChat pay request.
 */
public class WeChatField {

    /**
     * The merchant API key the signature is made with.
     */
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    /**
     * MD5 of "k1=v1&k2=v2&...&key=API_KEY" over the sorted parameters (empty values and "sign"
     * left out), in upper case.
     */
    public static String getSign(SortedMap<String, String> params) {
        // Pairs are joined in the map's key order, so a caller must pass a sorted map for the
        // string to match the other side's.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // "sign" is kept out of its own input, a "key" entry is dropped so the appended key is
            // the only one, and empty or null values are skipped.
            if (!TextUtils.isEmpty(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k).append("=").append(v).append("&");
            }
        }
        // The key comes after the last pair's "&", as in "a=1&b=2&key=...".
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // The 0xff mask stops negative bytes from sign-extending, so each of the 16 bytes
                // gives exactly two hex digits (32 in all).
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

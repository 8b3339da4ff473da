package com.jalvivan.accountantpay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts of a plain text.
 */
public class ToastUtils {

    /**
     * Shows the text for a short time.
     */
    public static void shortShowStr(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text for a long time.
     */
    public static void longShowStr(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
}

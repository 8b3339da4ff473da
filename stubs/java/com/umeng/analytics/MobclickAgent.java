// Stand-in for the UMeng analytics SDK (not served by any registry): page and event tracking that
// only writes to the log; nothing is collected or sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Only the calls the app makes.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** A page (usually a fragment) became visible. */
    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start: " + pageName);
    }

    /** A page (usually a fragment) was left. */
    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end: " + pageName);
    }

    /** A custom event with one label. */
    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event: " + eventId + " " + label);
    }
}

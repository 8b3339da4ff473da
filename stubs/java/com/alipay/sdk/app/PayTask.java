// Stand-in for the Alipay SDK's PayTask (not served by any registry): a billing stand-in that
// never takes money. payV2 answers as if the user cancelled (resultStatus "6001"), unless a test
// has set another answer with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Call payV2 off the main thread, as with the real payment flow.
 */
public class PayTask {

    /** Answer set by a test; null means the default unpaid answer. */
    private static volatile Map<String, String> testResult;

    /** The activity the real flow would show its pages over; not needed here. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order. Nothing is paid here: the answer is a map with the keys resultStatus,
     * result and memo, by default a cancelled payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> forTest = testResult;
        if (forTest != null) {
            return new HashMap<>(forTest);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：本版本不含支付宝支付");
        return result;
    }

    /**
     * FOR TESTS ONLY: makes payV2 answer the given map (null restores the unpaid answer). The app
     * never calls this.
     */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }
}

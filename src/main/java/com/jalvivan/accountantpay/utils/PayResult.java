package com.jalvivan.accountantpay.utils;

import java.util.Map;

/**
 * The answer of an Alipay payV2 call, a map with the keys resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    /**
     * The status code, e.g. "9000" paid, "6001" cancelled; null when the answer has none.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}

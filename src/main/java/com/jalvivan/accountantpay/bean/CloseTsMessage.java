/*
 * Holds a single boolean flag, ts, which starts out false.
 */
package com.jalvivan.accountantpay.bean;

public class CloseTsMessage {
    private boolean ts=false;

    public boolean isTs() {
        return ts;
    }

    public void setTs(boolean ts) {
        this.ts = ts;
    }
}

/*
 * Holds one kcmlType string, which stays null until setKcmlType is called.
 */
package com.jalvivan.accountantpay.bean;

public class KcmlTypeBean {
    private String kcmlType;

    public String getKcmlType() {
        return kcmlType;
    }

    public void setKcmlType(String kcmlType) {
        this.kcmlType = kcmlType;
    }
}

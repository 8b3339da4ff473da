/*
 * Holds one boolean, wxPay, which reads false until setWxPay(true) is called.
 */
package com.jalvivan.accountantpay.bean;

/*
微信支付完成成功支付信息
 */
public class WxPayMessageBean {
    private boolean wxPay=false;
    public boolean isWxPay() {
        return wxPay;
    }
    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }
}

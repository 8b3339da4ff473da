package com.jalvivan.accountantpay.bean;

/**
 * WeChat's signed order, parsed with fastjson from the order's signOrder text; the names follow
 * WeChat's unified order answer.
 */
public class SignOrderBean {
    /**
     * The underscored names must stay: fastjson maps WeChat's JSON keys onto these getters and
     * setters.
     */
    private String return_code;
    private String return_msg;
    /**
     * WeChat's payment call needs prepay_id and nonce_str from this answer.
     */
    private String prepay_id;
    private String nonce_str;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}

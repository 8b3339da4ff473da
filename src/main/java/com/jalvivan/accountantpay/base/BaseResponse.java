package com.jalvivan.accountantpay.base;

/**
 * Common envelope of every server answer: code "0" means success, anything else comes with a msg.
 */
public class BaseResponse {

    private String code;

    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        // Written this way round so that a null code counts as failure instead of throwing.
        return "0".equals(code);
    }
}

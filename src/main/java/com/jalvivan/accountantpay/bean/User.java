package com.jalvivan.accountantpay.bean;

/*
登录请求
 */
public class User {
    /**
     * Who is signing in: the login type, its union id and the app id.
     */
    private UserInfo param;

    /**
     * Sent under the key "param", like the other request beans.
     */
    public void setParam(UserInfo param) {
        this.param = param;
    }
}

package com.jalvivan.accountantpay.bean;

/**
 * Login body: type 2 signs in with the device id, 3 with a WeChat user id, 4 with a QQ user id;
 * unionInfo carries that id and appId names the app.
 */
public class UserInfo {
    /**
     * An int, so an unset type goes out as 0, which matches none of the listed login types.
     */
    private int type;
    private String unionInfo;
    private String appId;

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}

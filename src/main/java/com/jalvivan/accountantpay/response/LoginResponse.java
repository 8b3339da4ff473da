/*
 * Wraps the login answer; result holds the token as a plain String and is null until set.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
登录返回：result 为登录 token
 */
public class LoginResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

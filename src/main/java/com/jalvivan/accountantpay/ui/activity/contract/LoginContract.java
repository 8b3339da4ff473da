/*
 * Declares the login presenter's two requests and the view overloads that receive each response or
 * an error string. One request logs in with a User, and the other fetches account information with
 * no arguments.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.LoginResponse;

public interface LoginContract {


    interface Presenter {

        void login(User user);

        void getAccountInformation();

    }

    interface View extends BaseMvpCallback {

        void httpCallback(LoginResponse loginResponse);

        void httpCallback(AccountInformationResponse accountInformationResponse);

        void httpError(String error);

    }

}

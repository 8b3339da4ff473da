/*
 * Declares a log-out request with no arguments whose reply reaches the view as a BaseResponse, or
 * as an error string.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;

public interface SettingContract {


    interface Presenter {

        void logOut();

    }

    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse baseResponse);

        void httpError(String error);

    }

}

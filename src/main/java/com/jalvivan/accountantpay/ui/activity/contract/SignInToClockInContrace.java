/*
 * Declares an empty presenter and a view that accepts a BaseResponse or an error string.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;

public interface SignInToClockInContrace {


    interface Presenter {

    }

    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse baseResponse);

        void httpError(String error);

    }

}

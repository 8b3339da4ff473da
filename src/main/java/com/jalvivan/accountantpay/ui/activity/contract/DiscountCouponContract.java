/*
 * Declares a presenter with no requests and a view that takes a String callback and an error
 * message.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;

public interface DiscountCouponContract {


    interface Presenter {



    }

    interface View extends BaseMvpCallback {

        void httpCallback(String empty);

        void httpError(String error);

    }

}

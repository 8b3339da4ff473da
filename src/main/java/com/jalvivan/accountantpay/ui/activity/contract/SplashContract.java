/*
 * Declares one request that sends a VersionUpdataBean through selectSplash. The view receives its
 * VersionUpdataResponse or an error string.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;

public interface SplashContract {


    interface Presenter {

        void selectSplash(VersionUpdataBean versionUpdataBean);

    }

    interface View extends BaseMvpCallback {

        void httpCallback(VersionUpdataResponse versionUpdataResponse);

        void httpError(String error);

    }

}

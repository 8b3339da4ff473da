/*
 * Declares a contract with one request, settingVersion taking a VersionUpdataBean, and view
 * callbacks for its VersionUpdataResponse or an error message.
 */
package com.jalvivan.accountantpay.ui.fragment.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;

public interface MineFragmentContract {

    interface Presenter {
        void settingVersion(VersionUpdataBean versionUpdataBean);
    }

    interface View extends BaseMvpCallback {

        void httpCallback(VersionUpdataResponse versionUpdataResponse);

        void httpError(String message);

    }
}

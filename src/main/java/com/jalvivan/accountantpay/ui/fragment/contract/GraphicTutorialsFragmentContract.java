/*
 * Declares the graphic tutorials contract: the presenter's single request goodsMeList, and the
 * view callbacks that take its VideoCourseResponse or an error message.
 */
package com.jalvivan.accountantpay.ui.fragment.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.response.VideoCourseResponse;

/**
 * <pre>
 *     desc  : 图文教程Fragment Contract
 * </pre>
 */

public interface GraphicTutorialsFragmentContract {

    interface Presenter {

        void goodsMeList();
    }

    interface View extends BaseMvpCallback {

        void httpCallback(VideoCourseResponse videoCourseResponse);

        void httpError(String message);

    }
}

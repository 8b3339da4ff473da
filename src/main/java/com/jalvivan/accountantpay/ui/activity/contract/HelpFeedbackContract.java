/*
 * Links a feedback submission, carried in a FeedBackBean, to a view that receives the BaseResponse
 * reply or an error string.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.FeedBackBean;

public interface HelpFeedbackContract {


    interface Presenter {

        void feedBack(FeedBackBean feedBackBean);

    }

    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse baseResponse);

        void httpError(String error);

    }

}

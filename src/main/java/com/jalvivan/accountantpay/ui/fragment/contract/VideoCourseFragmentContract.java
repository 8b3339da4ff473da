/*
 * Pairs getCourseTree, which takes a CourseTreeBean request, with view callbacks for the
 * VideoCourseResponse it yields or an error string; VideoJcFragment implements this View.
 */
package com.jalvivan.accountantpay.ui.fragment.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.CourseTreeBean;
import com.jalvivan.accountantpay.response.VideoCourseResponse;

/**
 * <pre>
 *     desc  : 课程目录Fragment Contract
 * </pre>
 */

public interface VideoCourseFragmentContract {

    interface Presenter {

        void getCourseTree(CourseTreeBean courseTreeBean);
    }

    interface View extends BaseMvpCallback {

        void httpCallback(VideoCourseResponse videoCourseResponse);

        void httpError(String message);

    }
}

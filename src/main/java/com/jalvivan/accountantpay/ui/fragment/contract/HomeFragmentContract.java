/*
 * Declares the home screen's request methods on Presenter and the View callbacks that receive
 * their answers. Each response type has its own httpCallback overload, so the presenter reaches
 * the right one by the static type of the result it holds; every failure goes to the single
 * httpError.
 */
package com.jalvivan.accountantpay.ui.fragment.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.CourseTreeBean;
import com.jalvivan.accountantpay.bean.ResListBean;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.BannerListResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.response.ResListBySubResponse;
import com.jalvivan.accountantpay.response.ResListEssentialResponse;
import com.jalvivan.accountantpay.response.ResListResponse;
import com.jalvivan.accountantpay.response.ResVideoListResponse;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.response.VideoCourseResponse;

public interface HomeFragmentContract {

    /**
     * Requests take nothing, a User, a VersionUpdataBean, a ResListBean or a CourseTreeBean; four
     * methods share ResListBean but differ in endpoint and response type.
     */
    interface Presenter {
        void login(User user);

        void settingVersion(VersionUpdataBean versionUpdataBean);

        void getBannerList();

        void getResList(ResListBean resListBean);

        void getResListBySub(ResListBean bean);

        void getVideoList(ResListBean resListBean);

        void getAccountInformation();

        void getEssentialListBySub(ResListBean bean);

        void getCourseTree(CourseTreeBean courseTreeBean);
    }

    /**
     * An implementer must supply all nine httpCallback overloads plus httpError, even for requests
     * it never makes.
     */
    interface View extends BaseMvpCallback {

        void httpCallback(LoginResponse loginResponse);

        void httpCallback(VersionUpdataResponse versionUpdataResponse);

        void httpCallback(BannerListResponse bannerListResponse);

        void httpCallback(VideoCourseResponse videoCourseResponse);

        void httpCallback(ResListResponse resListResponse);

        void httpCallback(AccountInformationResponse accountInformationResponse);

        void httpCallback(ResListEssentialResponse resListEssentialResponse);
        void httpCallback(ResVideoListResponse resVideoListResponse);

        void httpError(String message);

        /**
         * A new response type needs its own overload here, since overloads are told apart only by
         * parameter type.
         */
        void httpCallback(ResListBySubResponse resListBySubResponse);

    }
}

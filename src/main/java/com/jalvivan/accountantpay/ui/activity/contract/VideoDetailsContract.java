/*
 * Declares the video details screen's seven requests and the view's seven typed response
 * overloads. The node and tree lists take request beans, and the two information lookups take a
 * string id. Share, enshrine and learning-time each take their own bean. The view has a single
 * httpError for all failures.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.EnshrineBean;
import com.jalvivan.accountantpay.bean.LearningTimeBean;
import com.jalvivan.accountantpay.bean.NodeListBean;
import com.jalvivan.accountantpay.bean.ShareBean;
import com.jalvivan.accountantpay.bean.TreeListBean;
import com.jalvivan.accountantpay.response.ChapterResInformationResponse;
import com.jalvivan.accountantpay.response.EnshrineResponse;
import com.jalvivan.accountantpay.response.LearningTimeResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.ResInformationResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;

public interface VideoDetailsContract {


    interface Presenter {

        void getNodeList(NodeListBean nodeListBean);

        void treeList(TreeListBean treeListBean);

        /**
         * Takes a plain string id, as getResInformation does, rather than a request bean.
         */
        void getChapterResInformation(String id);

        void share(ShareBean bean);

        void enshrine(EnshrineBean bean);

        void getResInformation(String id);

        void learningTime(LearningTimeBean bean);

    }

    interface View extends BaseMvpCallback {

        void httpCallback(NodeListResponse nodeListResponse);

        void httpCallback(TreeListResponse treeListResponse);

        void httpCallback(ChapterResInformationResponse chapterResInformationResponse);

        /**
         * Java selects this untyped overload only when the argument's compile-time type is
         * BaseResponse, or a subtype for which no closer overload exists here.
         */
        void httpCallback(BaseResponse baseResponse);

        void httpCallback(EnshrineResponse enshrineResponse);

        void httpCallback(ResInformationResponse resInformationResponse);

        void httpCallback(LearningTimeResponse learningTimeResponse);

        void httpError(String error);

    }

}

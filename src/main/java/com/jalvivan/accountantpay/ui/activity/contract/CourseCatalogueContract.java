/*
 * Pairs each request the course catalogue presenter can make with the view callback that receives
 * its result. Each request has its own typed httpCallback overload on the View, and one httpError
 * covers failures.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.NodeListBean;
import com.jalvivan.accountantpay.bean.TreeListBean;
import com.jalvivan.accountantpay.response.ChapterListResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;

public interface CourseCatalogueContract {


    interface Presenter {

        void getNodeList(NodeListBean nodeListBean);

        void getChapterList(NodeListBean nodeListBean);

        void treeList(TreeListBean treeListBean);

    }

    /**
     * Overloads are chosen by the compile-time type of the argument, so a new response type needs
     * its own overload here and a matching presenter call.
     */
    interface View extends BaseMvpCallback {

        void httpCallback(NodeListResponse nodeListResponse);

        void httpCallback(ChapterListResponse chapterListResponse);

        void httpCallback(TreeListResponse treeListResponse);

        void httpError(String error);

    }

}

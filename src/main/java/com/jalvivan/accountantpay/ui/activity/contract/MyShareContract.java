/*
 * Declares two list requests that take the same NoteListBean and reply through the same
 * ShareListResponse callback. The view therefore cannot tell from the callback alone which request
 * produced a result.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.ShareListResponse;

public interface MyShareContract {


    interface Presenter {

        void getShareList(NoteListBean bean);

        void getGklsList(NoteListBean bean);






    }

    interface View extends BaseMvpCallback {

        void httpCallback(ShareListResponse response);

        void httpError(String error);

    }

}

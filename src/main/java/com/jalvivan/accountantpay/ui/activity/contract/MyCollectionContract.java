/*
 * Declares how the collection screen lists and deletes collection entries. The list comes back as
 * a ShareListResponse and a delete as a BaseResponse.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.DeleteScBean;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.ShareListResponse;

public interface MyCollectionContract {


    interface Presenter {

        void getScList(NoteListBean bean);

        void deleteSc(DeleteScBean bean);


    }

    /**
     * Java picks between the two httpCallback overloads by the static type of the argument the
     * presenter passes.
     */
    interface View extends BaseMvpCallback {

        void httpCallback(ShareListResponse response);

        void httpCallback(BaseResponse response);

        void httpError(String error);

    }

}

/*
 * Declares fetching a note list from a NoteListBean and deleting one note by its string id. The
 * list arrives as a NoteListResponse, a delete as a BaseResponse, and failures as an error string.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.NoteListResponse;

public interface NoteListContract {


    interface Presenter {

        void noteList(NoteListBean noteListBean);

        void deleteNote(String ljId);

    }

    interface View extends BaseMvpCallback {

        void httpCallback(NoteListResponse noteListResponse);

        void httpCallback(BaseResponse baseResponse);

        void httpError(String error);

    }

}

/*
 * Declares the note editor's requests. isUserNote looks up by id and answers with a
 * NoteToEditResponse, saveNote creates from a SaveNoteBean, and upNote updates the note with the
 * given id from an UpNoteBean. Both save and update answer through the BaseResponse overload.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.SaveNoteBean;
import com.jalvivan.accountantpay.bean.UpNoteBean;
import com.jalvivan.accountantpay.response.NoteToEditResponse;

public interface NoteToEditContract {


    interface Presenter {

        void isUserNote(String id);

        void saveNote(SaveNoteBean bean);

        void upNote(String id, UpNoteBean bean);

    }

    interface View extends BaseMvpCallback {

        void httpCallback(NoteToEditResponse noteToEditResponse);

        void httpCallback(BaseResponse baseResponse);

        void httpError(String error);

    }

}

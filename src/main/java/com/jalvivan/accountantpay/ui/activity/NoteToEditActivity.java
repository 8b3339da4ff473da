/*
 * Edits the note for one resource: it loads any existing note through the presenter, then either
 * saves a new note or updates the existing one. initViewAndData reads the intent extras and wires
 * the title bar, the text limit and the counter. It then asks the presenter whether a note exists
 * for resId. The NoteToEditResponse callback sets isUpdata and oldId when one exists. The save
 * action reads isUpdata to choose between upNote and saveNote, and the BaseResponse callback
 * reports the outcome and closes with result code 10 on success.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.SaveNoteBean;
import com.jalvivan.accountantpay.bean.UpNoteBean;
import com.jalvivan.accountantpay.response.NoteToEditResponse;
import com.jalvivan.accountantpay.ui.activity.contract.NoteToEditContract;
import com.jalvivan.accountantpay.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;

public class NoteToEditActivity extends BaseMvpActivity<NoteToEditPresenter> implements NoteToEditContract.View {

    private Context mContext;
    public EditText et_context;
    public TextView tv_sum;
    public TextView tv_title;
    /**
     * resId and resName come from the intent; oldId is set only when the lookup returns an
     * existing note.
     */
    private String resId,resName,id,oldId;
    /**
     * Stays false until the lookup returns a note; it decides whether save creates or updates.
     */
    private boolean isUpdata=false;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.note_to_edit_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext=this;
        // Missing extras leave these fields null, and a null resId is still passed to the
        // presenter.
        id=getIntent().getStringExtra("id");
        resId=getIntent().getStringExtra("resId");
        resName=getIntent().getStringExtra("resName");

        TitleBarUtils titleBarUtils=new TitleBarUtils(NoteToEditActivity.this);
        titleBarUtils.setMiddleTitleText("笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightText("保存");
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is sent only when creating; an update sends only the content, keyed by
                // oldId.
                String name = tv_title.getText().toString();
                String content = et_context.getText().toString();
                // If save is pressed before the lookup answers, isUpdata is still false and a new
                // note is created.
                if (isUpdata){
                    UpNoteBean upNoteBean=new UpNoteBean();
                    UpNoteBean.UpNoteInfo upNoteInfo=new UpNoteBean.UpNoteInfo(content);
                    upNoteBean.setParam(upNoteInfo);
                    mPresenter.upNote(oldId,upNoteBean);
                }else{
                    SaveNoteBean saveNoteBean=new SaveNoteBean();
                    SaveNoteBean.SaveNoteInfo saveNoteInfo=new SaveNoteBean.SaveNoteInfo(name,content,resId);
                    saveNoteBean.setParam(saveNoteInfo);
                    mPresenter.saveNote(saveNoteBean);
                }

            }
        });

        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hands the body field and a limit of 500 to the shared input restriction helper.
        CommUtils.setEditTextInhibitInputSpaceAndTextLength(et_context,500);
        et_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so a body of "  ab " displays 2.
                tv_sum.setText(String.valueOf(et_context.getText().toString().trim().length()));
            }
        });
        // The answer arrives in httpCallback(NoteToEditResponse), which fills the fields or falls
        // back to resName.
        mPresenter.isUserNote(resId);
    }

    @Override
    public void httpCallback(NoteToEditResponse response) {
        if (response.isSuccess()){
            NoteToEditResponse.NoteToEditBean noteToEditBean=response.getResult();
            if (noteToEditBean!=null){
                // Switches the save action into update mode and keeps the id it must update.
                isUpdata=true;
                oldId=noteToEditBean.getId();
                tv_title.setText(noteToEditBean.getName());
                et_context.setText(noteToEditBean.getContent());
                // Moves the cursor to the end of the loaded text; the counter then shows the
                // untrimmed length of the loaded content.
                int len=noteToEditBean.getContent().length();
                et_context.setSelection(len);
                tv_sum.setText(len>0 ? String.valueOf(len):"0");
            }else{
                // With no existing note, the title falls back to the resName extra.
                tv_title.setText(resName);
            }
        }else{
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()){
            ToastUtils.shortShowStr(mContext,"保存成功");
            // Result code 10 tells the calling screen that a note was stored.
            setResult(10);
            finish();
        }else{
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        // Shows a fixed string resource instead of msg.
        ToastUtils.shortShowStr(mContext,getResources().getString(R.string.erro));
    }
}

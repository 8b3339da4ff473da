/*
 * Collects free-text feedback and sends it through the presenter. The submit button trims the
 * input and refuses an empty text with a toast; otherwise it wraps the text in a FeedBackBean for
 * mPresenter.feedBack. The answer comes back in httpCallback, which closes the screen on success
 * or shows the server's message, while a failed request shows the generic error toast.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.FeedBackBean;
import com.jalvivan.accountantpay.ui.activity.contract.HelpFeedbackContract;
import com.jalvivan.accountantpay.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;

//帮助反馈
public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackContract.View {

    /**
     * Kept as a field so the anonymous click listener and the callbacks can show toasts with it.
     */
    private Context mContext;
    private EditText et_feedback;

    @Override
    protected int getLayout() {
        return R.layout.help_feedback_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        et_feedback = findViewById(R.id.et_feedback);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("帮助反馈");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty; for example "   " becomes
                // "" and is rejected below.
                String content = et_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.shortShowStr(mContext, "请输入反馈内容");
                    return;
                }
                FeedBackBean feedBackBean = new FeedBackBean();
                feedBackBean.setParam(new FeedBackBean.FeedBackInfo(content));
                mPresenter.feedBack(feedBackBean);
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "提交成功，感谢您的反馈");
            // The screen closes only on success, so on failure the typed text stays for another
            // try.
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}

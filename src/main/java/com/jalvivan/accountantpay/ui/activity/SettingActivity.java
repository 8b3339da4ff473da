/*
 * Offers logout and account cancellation, both wired to one listener that calls mPresenter.logOut.
 * On a successful answer httpCallback wipes the "Shared" preferences except the device id and
 * membership switch, posts a CloseTsMessage(false) on EventBus, sets result 10 and finishes. An
 * unsuccessful answer shows the server's message, and a failed request the generic error toast.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.CloseTsMessage;
import com.jalvivan.accountantpay.ui.activity.contract.SettingContract;
import com.jalvivan.accountantpay.ui.activity.presenter.SettingPresenter;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//设置
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    /**
     * Log out and cancel the account; both end the session on the server the same way.
     */
    public RelativeLayout rl_tcdl;
    /**
     * Like rl_tcdl, this field is not looked up in this class; it must be bound before
     * initViewAndData runs, or setting its listener fails.
     */
    public RelativeLayout rl_zx;

    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("设置");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener instance serves both rows, so a change here changes both actions.
        View.OnClickListener logOutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logOut();
            }
        };
        rl_tcdl.setOnClickListener(logOutListener);
        rl_zx.setOnClickListener(logOutListener);
    }

    @Override
    public void httpCallback(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            // Logging out ends the login only: the device id and the membership switch stay.
            MySharedPreferences mySharedPreferences = new MySharedPreferences(mContext, "Shared");
            // Both values are read before clear(); read after it, they would already be gone.
            String uuid = (String) mySharedPreferences.getValue("uuid", null);
            String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", null);
            mySharedPreferences.clear();
            // If a key was never written, null is read and put back.
            mySharedPreferences.putValue("uuid", uuid);
            mySharedPreferences.putValue("isOpenMember", isOpenMember);
            // Shows the home page's login tip again.
            CloseTsMessage closeTsMessage = new CloseTsMessage();
            closeTsMessage.setTs(false);
            EventBus.getDefault().post(closeTsMessage);
            // Result code 10 makes MineFragment reset its header to the logged-out look.
            setResult(10);
            finish();
        } else {
            // On failure the screen stays open and the stored session is untouched.
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        // A failed request leaves the preferences as they were.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}

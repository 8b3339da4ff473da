/*
 * Signs the user in with WeChat or QQ and stores the session. A button click checks that the
 * client app is installed, platformLogin asks ShareSDK for the platform user, and on completion
 * loginUser turns its user id into the request for mPresenter.login. httpCallback(LoginResponse)
 * saves the token and platform profile, then requests account information; the second httpCallback
 * saves membership fields, posts the name/icon and tip-bar events on EventBus and closes the
 * screen. loginPlatform is the state shared between these steps, so the server answers must arrive
 * after onComplete has set it.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.bean.CloseTsMessage;
import com.jalvivan.accountantpay.bean.EventBusMessage;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.bean.UserInfo;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.ui.activity.contract.LoginContract;
import com.jalvivan.accountantpay.ui.activity.presenter.LoginPresenter;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 登录：signs in with WeChat or QQ through ShareSDK, then exchanges the platform user id for the
 * server's token and loads the account information before closing.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private Context mContext;
    /**
     * Opened on the "Shared" file, the same one SettingActivity clears on logout, where the token,
     * login flag and profile are written.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * The platform that signed in; its NAME and account are saved once the server hands out a
     * token.
     */
    private Platform loginPlatform;

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("登录");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_yhxy).setOnClickListener(this);
        findViewById(R.id.tv_yszc).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx://微信登录
                // The platform login runs only when the WeChat client is detected; otherwise a
                // toast asks for it to be installed.
                if (Util.isWeixinAvilible(mContext)) {
                    platformLogin(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                break;
            case R.id.tv_qq://QQ登录
                if (Util.isQQClientAvailable(mContext)) {
                    platformLogin(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                break;
            case R.id.tv_yhxy://用户协议
                // The agreement and privacy pages open over the login screen, which stays below
                // them.
                startActivity(new Intent(mContext, WebPrivacyPolicysActivity.class));
                break;
            case R.id.tv_yszc://隐私政策
                startActivity(new Intent(mContext, WebPrivacyPolicysTxActivity.class));
                break;
        }
    }

    /**
     * Asks the platform for its user; the listener may answer off the main thread, so the server
     * login is started on the UI thread.
     */
    private void platformLogin(final String name) {
        // Each click fetches the platform and sets its listener again, so only the latest listener
        // receives the result.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loginPlatform must be set before the request, because both server
                        // callbacks read its name and database.
                        loginPlatform = platform;
                        mPresenter.login(loginUser(platform));
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortShowStr(mContext, "授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortShowStr(mContext, "取消授权");
                    }
                });
            }
        });
        // showUser starts the authorization and user lookup; its result arrives in the listener
        // above.
        platform.showUser(null);
    }

    /**
     * Type 3 is a WeChat user id, 4 a QQ user id, as HomeFragment's login sends them again later.
     */
    private User loginUser(Platform platform) {
        User user = new User();
        UserInfo userInfo = new UserInfo();
        // Any platform other than QQ gets type 3, so a WeChat login sends, for example, type 3
        // with the WeChat user id as unionInfo.
        userInfo.setType(QQ.NAME.equals(platform.getName()) ? 4 : 3);
        userInfo.setUnionInfo(platform.getDb().getUserId());
        userInfo.setAppId("YOUR_APP_ID");
        user.setParam(userInfo);
        return user;
    }

    @Override
    public void httpCallback(LoginResponse loginResponse) {
        if (loginResponse.isSuccess()) {
            String token = loginResponse.getResult();
            // An empty token is treated like no answer: nothing is saved, no account request is
            // made and the screen stays open.
            if (!TextUtils.isEmpty(token)) {
                mySharedPreferences.putValue("token", token);
                mySharedPreferences.putValue("isLogin", true);
                // loginType stores the platform NAME, the same constant compared in loginUser.
                mySharedPreferences.putValue("loginType", loginPlatform.getName());
                mySharedPreferences.putValue("userId", loginPlatform.getDb().getUserId());
                mySharedPreferences.putValue("userName", loginPlatform.getDb().getUserName());
                mySharedPreferences.putValue("userIcon", loginPlatform.getDb().getUserIcon());
                // The screen closes only after this second answer, in the other httpCallback.
                mPresenter.getAccountInformation();//账户相关信息
            }
        } else {
            ToastUtils.shortShowStr(mContext, loginResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo info = accountInformationResponse.getResult();
            // A successful answer with a null result saves nothing but still finishes the login
            // below.
            if (info != null) {
                mySharedPreferences.putValue("MemberUser", info.getId());//用户id
                mySharedPreferences.putValue("level", info.getLevel());//是否会员
                mySharedPreferences.putValue("dueTime", info.getDueTime());//到期时间
            }
        } else {
            // A failed account answer shows its message yet falls through, so the screen still
            // closes as signed in.
            ToastUtils.shortShowStr(mContext, accountInformationResponse.getMsg());
        }
        // The sign-in itself has already succeeded: the Mine header and the home tip bar follow.
        EventBusMessage message = new EventBusMessage();
        // The name and icon come from the platform database, not from the account answer.
        message.setUserName(loginPlatform.getDb().getUserName());
        message.setUserIcon(loginPlatform.getDb().getUserIcon());
        EventBus.getDefault().post(message);
        CloseTsMessage closeTsMessage = new CloseTsMessage();
        // true asks the home page to hide its login tip; SettingActivity posts false on logout.
        closeTsMessage.setTs(true);
        EventBus.getDefault().post(closeTsMessage);
        finish();
    }

    @Override
    public void httpError(String error) {
        // Any failed request, login or account, only shows the generic error toast; the screen
        // stays open and loginPlatform keeps its value.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}

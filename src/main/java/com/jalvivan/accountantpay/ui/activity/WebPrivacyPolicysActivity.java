/*
 * Builds a static page screen. initViewAndData puts getPageTitle in the title bar, makes the back
 * arrow finish, then loads getPageUrl into the layout's WebView, and onDestroy releases that
 * WebView. The two getters are the only hooks a subclass needs to show a different asset page
 * under a different heading.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.ui.activity.contract.LoginContract;
import com.jalvivan.accountantpay.ui.activity.presenter.LoginPresenter;
import com.jalvivan.accountantpay.utils.TitleBarUtils;

/**
 * 用户协议: the user agreement page from the app's assets. It is injected with the login presenter but
 * sends no request, so the callbacks stay empty.
 */
public class WebPrivacyPolicysActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Assigned in initViewAndData and released in onDestroy, which relies on it having been set by
     * then.
     */
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.web_url_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(getPageTitle());
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        // Loaded with the WebView defaults: JavaScript stays off and no WebViewClient is set,
        // unlike WebUrlActivity.
        webView.loadUrl(getPageUrl());
    }

    protected String getPageTitle() {
        return "用户协议";
    }

    protected String getPageUrl() {
        return "file:///android_asset/user_agreement.html";
    }

    /**
     * The three callbacks exist only to satisfy LoginContract.View.
     */
    @Override
    public void httpCallback(LoginResponse loginResponse) {
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
    }

    @Override
    public void httpError(String error) {
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}

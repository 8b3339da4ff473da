/*
 * Opens whatever address the caller passes. initViewAndData reads the url and title extras from
 * the starting Intent and shows the title with a back arrow that finishes. It then turns
 * JavaScript on, installs a plain WebViewClient and loads the address. The caller must supply both
 * extras: getStringExtra yields null for a missing one, and nothing here checks. onDestroy
 * releases the WebView that setup stored.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.response.ChapterResInformationResponse;
import com.jalvivan.accountantpay.response.EnshrineResponse;
import com.jalvivan.accountantpay.response.LearningTimeResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.ResInformationResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.accountantpay.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.accountantpay.utils.TitleBarUtils;

/**
 * Shows the web page of extra "url" under the title of extra "title". It is injected with the
 * video details presenter but sends no request, so the callbacks stay empty.
 */
public class WebUrlActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    /**
     * Set in initViewAndData; onDestroy depends on that having run.
     */
    private WebView webView;

    @Override
    protected int getLayout() {
        // Same layout as the agreement pages; it must hold the WebView with id webView.
        return R.layout.web_url_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(title);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        // JavaScript is off by default in a WebView, so pages that need scripts would not work
        // without this line.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * This and the following callbacks, seven httpCallback overloads and httpError, are required
     * by VideoDetailsContract.View and do nothing here.
     */
    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {
    }

    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
    }

    @Override
    public void httpCallback(ChapterResInformationResponse chapterResInformationResponse) {
    }

    @Override
    public void httpCallback(BaseResponse baseResponse) {
    }

    @Override
    public void httpCallback(EnshrineResponse enshrineResponse) {
    }

    @Override
    public void httpCallback(ResInformationResponse resInformationResponse) {
    }

    @Override
    public void httpCallback(LearningTimeResponse learningTimeResponse) {
    }

    @Override
    public void httpError(String error) {
    }

    @Override
    protected void onDestroy() {
        // Destroyed ahead of the base class's teardown.
        webView.destroy();
        super.onDestroy();
    }
}

package com.jalvivan.accountantpay.ui.activity;

/**
 * 隐私政策: the privacy policy page from the app's assets, shown like the user agreement.
 */
public class WebPrivacyPolicysTxActivity extends WebPrivacyPolicysActivity {

    @Override
    protected void initInject() {
        // Java picks the inject overload from the static type of this, here the subclass.
        getActivityComponent().inject(this);
    }

    @Override
    protected String getPageTitle() {
        return "隐私政策";
    }

    @Override
    protected String getPageUrl() {
        return "file:///android_asset/privacy_policy.html";
    }
}

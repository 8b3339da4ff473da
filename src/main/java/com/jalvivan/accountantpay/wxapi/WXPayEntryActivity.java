package com.jalvivan.accountantpay.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.accountantpay.base.BaseActivity;
import com.jalvivan.accountantpay.bean.WxPayMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a payment started in VipActivity. A successful
 * payment is posted as a WxPayMessageBean, which makes VipActivity query the order; the screen
 * then closes at once.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // A result can arrive in the intent that creates this screen.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the latest result when the running screen is reused for
        // another payment.
        setIntent(intent);
        // Both entry paths hand the intent to the SDK, which calls back onResp on this handler.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is a completed payment; -1 an error and -2 a cancel leave the order unpaid.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            WxPayMessageBean bean = new WxPayMessageBean();
            bean.setWxPay(true);
            // Only a successful pay response is posted; errors, cancels and other response types
            // post nothing.
            EventBus.getDefault().post(bean);
        }
        // finish runs for every response, so this screen never stays open after a result.
        finish();
    }
}

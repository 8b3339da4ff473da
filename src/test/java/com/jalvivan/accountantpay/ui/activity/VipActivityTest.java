package com.jalvivan.accountantpay.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounced clicks work again
        PayTask.setResultForTest(null);
        TestServer.stop();
    }

    /** Signs in with QQ through LoginActivity, as a user does. */
    public static void login() {
        install("com.tencent.mobileqq");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_qq).performClick();
        TestServer.waitFor(login::isFinishing);
    }

    /** The app started as a user does (storage permission granted), once Home has checked the version. */
    public static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestServer.nextStarted(splash)).setup().get();
        TestServer.waitFor(() -> main.findViewById(R.id.l_zh).getVisibility() == View.VISIBLE);
        return main;
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void buyFromMineWithAlipay() throws Exception {
        TestServer.restart();
        login();
        MainActivity main = startMain();
        main.findViewById(R.id.l_wd).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_vip).performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, TestServer.nextStarted(main)).setup().get();
        TestServer.waitFor(() -> vip.listView.getCount() == 4);
        assertEquals("¥299.00", text(vip.tv_yk_price));
        View row = vip.listView.getChildAt(0);
        assertEquals("会计基础宝典 共5集 每集低至19.80元", text(row.findViewById(R.id.tv_title)) + " "
                + text(row.findViewById(R.id.tv_js)) + " " + text(row.findViewById(R.id.tv_djjg)));
        assertEquals("¥199.0", text(vip.tv_price));
        assertEquals("结算(4)", text(vip.tv_js));
        vip.tv_js.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¥ 199.0", text(dialog.findViewById(R.id.tv_price)));
        dialog.findViewById(R.id.rl_zfb).performClick();
        dialog.findViewById(R.id.fl_zf).performClick();
        TestServer.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A logged-in user's VipActivity with its goods loaded. */
    static VipActivity openVip() throws Exception {
        TestServer.restart();
        login();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestServer.waitFor(() -> vip.listView.getCount() == 4);
        return vip;
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void selectionSetsPrice() throws Exception {
        VipActivity vip = openVip();
        assertEquals("折后已优惠¥597.00", text(vip.tv_yhsm));
        vip.listView.performItemClick(vip.listView.getChildAt(0), 0, 0);
        assertEquals("¥297.0", text(vip.tv_price));
        assertEquals(View.GONE, vip.tv_yhsm.getVisibility());
        click(vip.findViewById(R.id.ll_yk));
        assertEquals("¥596.00", text(vip.tv_price));
        assertEquals("结算(4)", text(vip.tv_js));
        click(vip.findViewById(R.id.ll_qx));
        assertEquals("¥299.0", text(vip.tv_price));
        assertEquals("结算(1)", text(vip.tv_js));
        click(vip.findViewById(R.id.ll_yk));
        click(vip.tv_js);
        assertEquals("请选择需要购买的课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payErrors() throws Exception {
        VipActivity vip = openVip();
        click(vip.tv_js);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fl_zf).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        click(vip.tv_js);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.rl_zfb).performClick();
        d.findViewById(R.id.fl_zf).performClick();
        TestServer.waitFor(() -> "订单查询失败，请先联系客服。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatResultQueriesOrder() throws Exception {
        install("com.tencent.mm");
        VipActivity vip = openVip();
        click(vip.tv_js);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fl_zf).performClick();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Bundle b = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = vip.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(vip, args);
        Intent fromWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWx).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("订单查询失败，请联系客服。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseNotes() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.title_right).performClick();
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        assertEquals("购买须知", text(web.findViewById(R.id.title_middle)));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/PurchaseNotes.html", url);
        assertNotNull(web.getAssets().open("PurchaseNotes.html"));
    }
}

/*
 * Covers VipActivity's goods list, price and selection, its payment dialog and the pay results,
 * and its purchase-notes page. Most tests go through openVip, which restarts the server, logs in
 * and waits for the four goods. Payment runs either through the Alipay PayTask, whose answer is
 * stubbed with setResultForTest, or through the default route that needs the WeChat package. A
 * WeChat reply is replayed with the SDK's MMessageActV2 into WXPayEntryActivity. tearDown idles
 * the looper, clears the PayTask stub and stops the server.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Collections;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounced clicks work again
        // Clears the PayTask result stubbed in payErrors so a later test does not inherit it.
        PayTask.setResultForTest(null);
        stop();
    }

    @Test
    public void buyFromMineWithAlipay() throws Exception {
        restart();
        logIn();
        MainActivity main = startMain();
        // Goes to the Mine tab, then its VIP entry; the intent that entry starts builds the
        // VipActivity.
        click(main.findViewById(R.id.l_wd));
        main.findViewById(R.id.ll_vip).performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> vip.listView.getCount() == 4);
        assertEquals("¥299.00", text(vip.tv_yk_price));
        View row = vip.listView.getChildAt(0);
        assertEquals("会计基础宝典 共5集 每集低至19.80元", text(row.findViewById(R.id.tv_title)) + " "
                + text(row.findViewById(R.id.tv_js)) + " " + text(row.findViewById(R.id.tv_djjg)));
        // With all four goods selected the total is ¥199.0 and checkout counts 4.
        assertEquals("¥199.0", text(vip.tv_price));
        assertEquals("结算(4)", text(vip.tv_js));
        vip.tv_js.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¥ 199.0", text(dialog.findViewById(R.id.tv_price)));
        // rl_zfb picks the PayTask route and fl_zf pays; with no stubbed result the payment reads
        // as cancelled.
        dialog.findViewById(R.id.rl_zfb).performClick();
        dialog.findViewById(R.id.fl_zf).performClick();
        toast("已取消支付");
    }

    /** A logged-in user's VipActivity with its goods loaded. */
    static VipActivity openVip() throws Exception {
        restart();
        logIn();
        VipActivity vip = start(VipActivity.class);
        waitFor(() -> vip.listView.getCount() == 4);
        return vip;
    }

    @Test
    public void selectionSetsPrice() throws Exception {
        VipActivity vip = openVip();
        assertEquals("折后已优惠¥597.00", text(vip.tv_yhsm));
        // Clicking row 0 changes the price to ¥297.0 and hides the discount note; ll_yk and ll_qx
        // then change price and count, and the second ll_yk leaves checkout refused with a toast.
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
        // Without the WeChat package, paying by the default route (no rl_zfb click) is refused
        // with a toast.
        shadowOf(vip.getPackageManager()).removePackage("com.tencent.mm");
        click(vip.tv_js);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fl_zf).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // A 9000 status is stubbed as PayTask's answer, so the flow reaches the order query, which
        // this server fails.
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        click(vip.tv_js);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.rl_zfb).performClick();
        d.findViewById(R.id.fl_zf).performClick();
        toast("订单查询失败，请先联系客服。");
    }

    @Test
    public void weChatResultQueriesOrder() throws Exception {
        VipActivity vip = openVip();
        // Pays by the default route and waits for its dialog to close before replaying the SDK's
        // reply.
        click(vip.tv_js);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fl_zf).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Bundle b = new Bundle();
        PayResp resp = new PayResp();
        // errCode 0 is sent as the reply; the started intent builds WXPayEntryActivity, which must
        // finish at once after toasting the failed order query.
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
        // No restart or login: the notes page is the bundled PurchaseNotes.html asset loaded into
        // the WebView.
        VipActivity vip = start(VipActivity.class);
        vip.findViewById(R.id.title_right).performClick();
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        assertEquals("购买须知", text(web.findViewById(R.id.title_middle)));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/PurchaseNotes.html", url);
        assertNotNull(web.getAssets().open("PurchaseNotes.html"));
    }
}

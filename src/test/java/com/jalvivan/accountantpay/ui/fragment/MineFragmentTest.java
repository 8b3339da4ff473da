package com.jalvivan.accountantpay.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.ui.activity.AboutUsActivity;
import com.jalvivan.accountantpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.accountantpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.accountantpay.ui.activity.MainActivity;
import com.jalvivan.accountantpay.ui.activity.MyCollectionActivity;
import com.jalvivan.accountantpay.ui.activity.MyShareActivity;
import com.jalvivan.accountantpay.ui.activity.SettingActivity;
import com.jalvivan.accountantpay.ui.activity.SplashActivity;
import com.jalvivan.accountantpay.ui.activity.WebPrivacyPolicysTxActivity;
import com.jalvivan.accountantpay.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.jalvivan.accountantpay.ui.activity.SettingActivityTest.logIn;
import static com.jalvivan.accountantpay.ui.activity.SettingActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity main;

    @After
    public void tearDown() {
        TestServer.stop();
        System.clearProperty("stub.catalogue");
    }

    /** Starts the app (storage permission granted), lets Home's version check store the member flag, opens Mine. */
    private MineFragment mine() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, TestServer.nextStarted(splash)).setup().get();
        TestServer.waitFor(() -> "1".equals(prefs().getValue("isOpenMember", "")));
        main.findViewById(R.id.l_wd).performClick();
        ShadowLooper.idleMainLooper();
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void header() throws Exception {
        TestServer.restart();
        MineFragment out = mine();
        assertEquals("未登录，登录更精彩", out.tv_user_name.getText().toString());
        assertEquals("", out.tv_vip.getText().toString());
        assertEquals(View.GONE, out.img_vip_logo.getVisibility());
        logIn();
        MineFragment in = mine();
        assertEquals("Wechat用户", in.tv_user_name.getText().toString());
        assertEquals("更多课程，可点此了解", in.tv_vip.getText().toString());
        assertEquals(View.VISIBLE, in.img_vip_logo.getVisibility());
        assertEquals("1.0.0", in.tv_vesion.getText().toString());
    }

    @Test
    public void rowsOpenScreens() throws Exception {
        TestServer.restart();
        mine();
        int[] rows = {R.id.ll_wdfx, R.id.ll_wdls, R.id.ll_wdsc, R.id.rl_bzfk, R.id.rl_yszc, R.id.rl_gywm,
                R.id.rl_yhq, R.id.img_sz};
        Class<?>[] screens = {MyShareActivity.class, MyShareActivity.class, MyCollectionActivity.class,
                HelpFeedbackActivity.class, WebPrivacyPolicysTxActivity.class, AboutUsActivity.class,
                DiscountCouponActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < 2) {
                assertEquals(i == 0 ? "fx" : "xxls", next.getStringExtra("type"));
            }
        }
    }

    /** Serves a catalogue whose current version is vName with update type vType. */
    private void catalogue(String vName, String vType) throws Exception {
        JsonObject c = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        c.getAsJsonObject("version").addProperty("vName", vName);
        c.getAsJsonObject("version").addProperty("vType", vType);
        File f = File.createTempFile("catalogue", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), c.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.catalogue", f.getPath());
        TestServer.restart();
    }

    @Test
    public void newerVersionShowsForcedUpdate() throws Exception {
        catalogue("1.0.1", "1");
        mine();
        Dialog home = ShadowDialog.getLatestDialog();
        click(R.id.rl_bbgx);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != home);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Excel会计办公应用实战课", ((TextView) d.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("1、修复部分已知bug。\n2、优化视频播放体验。",
                ((TextView) d.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.btn_update_cancel).getVisibility());
        assertFalse(shadowOf(d).isCancelable());
    }

    @Test
    public void sameVersionOrNoNetwork() throws Exception {
        TestServer.restart();
        mine();
        click(R.id.rl_bbgx);
        TestServer.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.rl_bbgx);
        assertEquals(Constants.NET_ERROR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUs() throws Exception {
        TestServer.restart();
        mine();
        click(R.id.rl_gwhp);
        assertEquals("手机暂无应用商店", ShadowToast.getTextOfLatestToast());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.store";
        store.activityInfo.name = "com.store.Main";
        store.nonLocalizedLabel = "应用商店";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.jalvivan.accountantpay")), store);
        mine();
        click(R.id.rl_gwhp);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((GridView) dialog.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.jalvivan.accountantpay", market.getDataString());
        assertEquals("com.store", market.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logOutResetsHeader() throws Exception {
        TestServer.restart();
        logIn();
        MineFragment mine = mine();
        click(R.id.img_sz);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next.intent).setup().get();
        setting.rl_tcdl.performClick();
        TestServer.waitFor(setting::isFinishing);
        shadowOf(main).receiveResult(next.intent, shadowOf(setting).getResultCode(), null);
        assertEquals("未登录，登录更精彩", mine.tv_user_name.getText().toString());
        assertEquals(View.GONE, mine.img_vip_logo.getVisibility());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        assertEquals(View.VISIBLE, home.fl_ts.getVisibility());
    }
}

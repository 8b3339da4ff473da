/*
 * Robolectric tests of the Mine tab of MainActivity, built on the TestServer helpers: each test
 * first calls restart or restartWith, opens Mine through mine(), then clicks rows and checks the
 * activities started, toasts, dialogs and header text that follow. Every mine() call starts a new
 * MainActivity and stores it in main, so click() and the started-intent checks always use the
 * newest one. Login state is read and changed through prefs(), by logIn() and by the Settings
 * log-out.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.jalvivan.accountantpay.*;
import com.jalvivan.accountantpay.ui.activity.*;
import com.jalvivan.accountantpay.utils.Constants;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Reassigned by each mine() call; click() and every shadowOf(main) check read the latest
     * activity.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so state started through TestServer does
        // not carry into the next test.
        stop();
    }

    /** Starts the app with storage granted, waits for Home's version check, opens Mine. */
    private MineFragment mine() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = startMain();
        // Clicking R.id.l_wd is what adds the fragment tagged "mine"; findFragmentByTag returns
        // null if that has not happened.
        click(R.id.l_wd);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
    }

    private void click(int id) {
        TestServer.click(main.findViewById(id));
    }

    @Test
    public void header() throws Exception {
        restart();
        MineFragment out = mine();
        assertEquals("未登录，登录更精彩", text(out.tv_user_name));
        assertEquals(View.GONE, out.img_vip_logo.getVisibility());
        logIn();
        // A second mine() after logIn starts a new MainActivity, so the header below is built with
        // the user logged in.
        MineFragment in = mine();
        assertEquals("Wechat用户", text(in.tv_user_name));
        assertEquals("更多课程，可点此了解", text(in.tv_vip));
        assertEquals(View.VISIBLE, in.img_vip_logo.getVisibility());
        assertEquals("1.0.0", text(in.tv_vesion));
    }

    @Test
    public void rowsOpenScreens() throws Exception {
        restart();
        mine();
        // rows and screens are paired by index: row i must start the activity named screens[i]
        // plus "Activity", e.g. i = 6, rl_yhq, starts DiscountCouponActivity.
        int[] rows = {R.id.ll_wdfx, R.id.ll_wdls, R.id.ll_wdsc, R.id.rl_bzfk, R.id.rl_yszc, R.id.rl_gywm,
                R.id.rl_yhq, R.id.img_sz};
        String[] screens = "MyShare MyShare MyCollection HelpFeedback WebPrivacyPolicysTx AboutUs DiscountCoupon Setting"
                .split(" ");
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the one its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(".ui.activity." + screens[i] + "Activity", next.getComponent().getShortClassName());
            // The first two rows both open MyShareActivity and differ only by the type extra, "fx"
            // for i = 0 and "xxls" for i = 1; every other row must carry no type.
            assertEquals(i == 0 ? "fx" : i == 1 ? "xxls" : null, next.getStringExtra("type"));
        }
    }

    @Test
    public void newerVersionShowsForcedUpdate() throws Exception {
        // The arguments change the served vName from 1.0.0 to 1.0.1 and vType from 0 to 1, so the
        // served version is newer than the 1.0.0 the header shows.
        restartWith("\"vName\": \"1.0.0\"", "\"vName\": \"1.0.1\"", "\"vType\": \"0\"", "\"vType\": \"1\"");
        mine();
        // Home's own version dialog, remembered so the wait below passes over it and takes only
        // the dialog rl_bbgx opens.
        Dialog home = ShadowDialog.getLatestDialog();
        click(R.id.rl_bbgx);
        // A one-element array lets the lambda keep the dialog it found.
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != home
                && d[0].findViewById(R.id.tv_update_title) != null);
        assertEquals("Excel会计办公应用实战课", text(d[0].findViewById(R.id.tv_update_title)));
        assertEquals("1、修复部分已知bug。\n2、优化视频播放体验。", text(d[0].findViewById(R.id.tv_update_content)));
        assertFalse(shadowOf(d[0]).isCancelable());
    }

    @Test
    public void sameVersionOrNoNetwork() throws Exception {
        restart();
        mine();
        click(R.id.rl_bbgx);
        toast("已经是最新版本");
        // With no active network, the same row must report Constants.NET_ERROR instead of the
        // version answer.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.rl_bbgx);
        toast(Constants.NET_ERROR);
    }

    @Test
    public void rateUs() throws Exception {
        restart();
        mine();
        click(R.id.rl_gwhp);
        // Nothing resolves the market intent yet, so the app reports that there is no store.
        toast("手机暂无应用商店");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.store";
        store.nonLocalizedLabel = "应用商店";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.jalvivan.accountantpay")), store);
        // A new MainActivity is started after the store has been registered with the package
        // manager.
        mine();
        click(R.id.rl_gwhp);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = dialog.findViewById(R.id.grid_view);
        // Item 0 is the only store; choosing it must start the market intent on that store's
        // package and close the chooser.
        grid.performItemClick(null, 0, 0);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.jalvivan.accountantpay", market.getDataString());
        assertEquals("com.store", market.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logOutResetsHeader() throws Exception {
        restart();
        logIn();
        // The token is kept before log-out and put back afterwards, so the 401 shows the API
        // rejects it, not only that it was cleared locally.
        String token = (String) prefs().getValue("token", "");
        MineFragment mine = mine();
        click(R.id.img_sz);
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        setting.rl_tcdl.performClick();
        waitFor(setting::isFinishing);
        assertFalse((boolean) prefs().getValue("isLogin", false));
        prefs().putValue("token", token);
        assertEquals("401", api().accountInformation().blockingFirst().getCode());
        // SettingActivity's result is handed to MainActivity by hand; after that the Mine header
        // must be back to logged out and Home's fl_ts visible.
        shadowOf(main).receiveResult(next, shadowOf(setting).getResultCode(), null);
        assertEquals("未登录，登录更精彩", text(mine.tv_user_name));
        assertEquals(View.GONE, mine.img_vip_logo.getVisibility());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        assertEquals(View.VISIBLE, home.fl_ts.getVisibility());
    }
}

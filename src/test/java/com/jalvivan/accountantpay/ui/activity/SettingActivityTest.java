package com.jalvivan.accountantpay.ui.activity;

import android.content.pm.PackageInfo;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Signs in with WeChat on the login screen, as a user does. */
    public static void logIn() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wx).performClick();
        TestServer.waitFor(login::isFinishing);
    }

    public static MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    public static ApiService api() {
        return RetrofitUtils.getInstance().create(ApiService.class);
    }

    @Test
    public void logOutEndsSession() throws Exception {
        TestServer.restart();
        logIn();
        String token = (String) prefs().getValue("token", "");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.rl_tcdl.performClick();
        TestServer.waitFor(setting::isFinishing);
        assertEquals(10, shadowOf(setting).getResultCode());
        assertFalse((boolean) prefs().getValue("isLogin", false));
        prefs().putValue("token", token);
        assertEquals("401", api().accountInformation().blockingFirst().getCode());
    }

    @Test
    public void refusedLogOutKeepsLogin() throws Exception {
        TestServer.restart();
        logIn();
        prefs().putValue("token", "expired");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.rl_zx.performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        assertEquals(true, prefs().getValue("isLogin", false));
    }
}

package com.jalvivan.accountantpay.ui.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.*;
import android.widget.TextView;

import com.jalvivan.accountantpay.*;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        stop();
    }

    /** Signs in with WeChat on the login screen, as a user does. */
    public static void logIn() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_wx).performClick();
        waitFor(login::isFinishing);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    public static ApiService api() {
        return RetrofitUtils.getInstance().create(ApiService.class);
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Drags a finger from (x, y) by (dx, dy) px over the view. */
    static void drag(View v, float x, float y, float dx, float dy) {
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void refusedLogOutKeepsLogin() throws Exception {
        restart();
        logIn();
        prefs().putValue("token", "expired");
        SettingActivity setting = start(SettingActivity.class);
        setting.rl_zx.performClick();
        toast("登录已失效，请重新登录");
        assertFalse(setting.isFinishing());
        assertTrue((boolean) prefs().getValue("isLogin", false));
    }
}

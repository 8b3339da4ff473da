/*
 * Checks that SettingActivity's log-out button needs a valid token. With the stored token replaced
 * by "expired", a click only toasts that the login has lapsed and leaves isLogin true. Once the
 * real token is restored, the click finishes the screen and clears isLogin, while the uuid and
 * isOpenMember preferences survive.
 */
package com.jalvivan.accountantpay.ui.activity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void logOutEndsOnlyTheLogin() throws Exception {
        restart();
        logIn();
        prefs().putValue("uuid", "device-1");
        prefs().putValue("isOpenMember", "1");
        // Kept so it can be put back after the expired-token attempt.
        String token = (String) prefs().getValue("token", "");
        prefs().putValue("token", "expired");
        SettingActivity setting = start(SettingActivity.class);
        setting.rl_zx.performClick();
        toast("登录已失效，请重新登录");
        assertFalse(setting.isFinishing());
        assertTrue((boolean) prefs().getValue("isLogin", false));

        prefs().putValue("token", token);
        setting.rl_zx.performClick();
        waitFor(setting::isFinishing);
        assertFalse((boolean) prefs().getValue("isLogin", false));
        assertEquals("device-1", prefs().getValue("uuid", ""));
        assertEquals("1", prefs().getValue("isOpenMember", ""));
    }
}

/*
 * Covers WeChat and QQ sign-in through the stub server, what a login writes to shared preferences,
 * how MainActivity reflects it, and a login the server refuses. The third-party apps are faked by
 * installing signed packages with TestServer.install, because the login buttons check that the app
 * is present.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        // ButterKnife's click debounce is static: let its re-enable run before the next test.
        ShadowLooper.idleMainLooper();
        stop();
    }

    @Test
    public void weChatLoginFromTipBar() throws Exception {
        restart();
        MainActivity main = start(MainActivity.class);
        // Switching to the l_wd tab and back to l_sy brings Home forward, where a logged-out user
        // must see the tip bar.
        main.findViewById(R.id.l_wd).performClick();
        main.findViewById(R.id.l_sy).performClick();
        View tipBar = main.findViewById(R.id.fl_ts);
        assertEquals(View.VISIBLE, tipBar.getVisibility());
        main.findViewById(R.id.tv_msdl).performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        install("com.tencent.mm");
        // LoginActivity is built from the intent MainActivity started, as the system would do.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.tv_wx).performClick();
        waitFor(login::isFinishing);
        // The tip bar belongs to the MainActivity that stayed open underneath, so this checks that
        // it learns of the login.
        assertEquals(View.GONE, tipBar.getVisibility());
        assertEquals("Wechat用户", text(main.findViewById(R.id.tv_user_name)));
        MySharedPreferences p = prefs();
        // Token and MemberUser come from the server, so they are only checked for being non-empty.
        // The other keys have fixed expected values.
        assertEquals(true, p.getValue("isLogin", false));
        assertEquals("Wechat", p.getValue("loginType", ""));
        assertEquals("local_wechat", p.getValue("userId", ""));
        assertEquals("Wechat用户", p.getValue("userName", ""));
        assertNotEquals("", p.getValue("token", ""));
        assertNotEquals("", p.getValue("MemberUser", ""));
        assertEquals("0", p.getValue("level", ""));
    }

    @Test
    public void qqLoginFromNotLogin() throws Exception {
        restart();
        NotLoginActivity notLogin = start(NotLoginActivity.class);
        notLogin.findViewById(R.id.tv_dl).performClick();
        Intent next = nextStarted(notLogin);
        // NotLoginActivity closes itself once it has started the login screen.
        assertTrue(notLogin.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.tv_qq).performClick();
        // The missing-app toast is read at once, without waitFor, because no request comes before
        // it.
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        login.findViewById(R.id.tv_qq).performClick();
        waitFor(login::isFinishing);
        assertEquals("QQ", prefs().getValue("loginType", ""));
        Object user = prefs().getValue("MemberUser", "");
        // The next start logs in again from the saved login (type 4) and must find the same user.
        MainActivity main = start(MainActivity.class);
        GridView grid = main.findViewById(R.id.grid_view);
        // Waiting for Home's grid to fill lets the new start's login run its course before
        // MemberUser is compared.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(user, prefs().getValue("MemberUser", ""));
    }

    @Test
    public void refusedLoginShowsMsg() throws Exception {
        // Replaces YOUR_APP_ID with OTHER_APP_ID throughout a copy of the catalogue, so the server
        // refuses the WeChat login. The screen must stay open and nothing may be saved.
        restartWith("YOUR_APP_ID", "OTHER_APP_ID");
        install("com.tencent.mm");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_wx).performClick();
        toast("应用不存在");
        assertFalse(login.isFinishing());
        assertEquals(false, prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("token", ""));
    }
}

package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        // ButterKnife's click debounce is static: let its re-enable run before the next test.
        ShadowLooper.idleMainLooper();
        TestServer.stop();
    }

    /** Installs the client app of a platform (com.tencent.mm, com.tencent.mobileqq). */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    static void waitToast(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Signs in with WeChat through LoginActivity, the way a user does, and waits until it closes. */
    static void logIn() {
        install("com.tencent.mm");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wx).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    @Test
    public void weChatLoginFromTipBar() throws Exception {
        TestServer.restart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.l_wd).performClick();
        main.findViewById(R.id.l_sy).performClick();
        final View tipBar = main.findViewById(R.id.fl_ts);
        assertEquals(View.VISIBLE, tipBar.getVisibility());
        main.findViewById(R.id.tv_msdl).performClick();
        Intent next = TestServer.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        install("com.tencent.mm");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.tv_wx).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(View.GONE, tipBar.getVisibility());
        assertEquals("Wechat用户", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        MySharedPreferences p = prefs();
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
        TestServer.restart();
        NotLoginActivity notLogin = Robolectric.buildActivity(NotLoginActivity.class).setup().get();
        notLogin.findViewById(R.id.tv_dl).performClick();
        Intent next = TestServer.nextStarted(notLogin);
        assertTrue(notLogin.isFinishing());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.tv_qq).performClick();
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        login.findViewById(R.id.tv_qq).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("QQ", prefs().getValue("loginType", ""));
        Object user = prefs().getValue("MemberUser", "");
        // The next start logs in again from the saved login (type 4) and must find the same user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView grid = main.findViewById(R.id.grid_view);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        assertEquals(user, prefs().getValue("MemberUser", ""));
    }

    @Test
    public void refusedLoginShowsMsg() throws Exception {
        File other = File.createTempFile("catalogue", ".json");
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8);
        Files.write(other.toPath(), data.replace("YOUR_APP_ID", "OTHER_APP_ID").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.catalogue", other.getPath());
        try {
            TestServer.restart();
        } finally {
            System.clearProperty("stub.catalogue");
        }
        install("com.tencent.mm");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wx).performClick();
        waitToast("应用不存在");
        assertFalse(login.isFinishing());
        assertEquals(false, prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("token", ""));
    }
}

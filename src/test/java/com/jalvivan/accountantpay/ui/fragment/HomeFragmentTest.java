package com.jalvivan.accountantpay.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivan.accountantpay.AppStartTest;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.ui.activity.LoginActivity;
import com.jalvivan.accountantpay.ui.activity.MainActivity;
import com.jalvivan.accountantpay.ui.activity.NotLoginActivity;
import com.jalvivan.accountantpay.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeFragmentTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void homeLoadsAndTabsScroll() throws Exception {
        MainActivity main = AppStartTest.startApp();
        AppStartTest.waitForHome(main);
        MySharedPreferences prefs = new MySharedPreferences(main, "Shared");
        String token = (String) prefs.getValue("token", "");
        String device = "{\"param\":{\"type\":2,\"unionInfo\":\"" + prefs.getValue("uuid", "") + "\",\"appId\":\"YOUR_APP_ID\"}}";
        assertEquals(token, call("user/login", device, "").get("result").getAsString());
        JsonObject me = call("user/me/", null, token).getAsJsonObject("result");
        assertEquals(me.get("id").getAsString(), prefs.getValue("MemberUser", ""));
        assertEquals("0", prefs.getValue("level", ""));
        assertEquals("1", prefs.getValue("isOpenMember", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.l_zh).getVisibility());
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        RecyclerView tabs = main.findViewById(R.id.recyclerView);
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertTrue(selected(main, 0));
        View pinned = main.findViewById(R.id.fl_top);
        View page = main.findViewById(R.id.my_scrollView);
        assertEquals(View.GONE, pinned.getVisibility());
        tab(main, 1).performClick();
        int anchor = main.findViewById(R.id.img_tab02).getTop() - page.getScrollY();
        assertTrue("anchor at " + anchor, anchor >= 0 && anchor < 300);
        assertEquals(View.VISIBLE, pinned.getVisibility());
        tab(main, 3).performClick();
        anchor = main.findViewById(R.id.img_tab04).getTop() - page.getScrollY();
        assertTrue("anchor at " + anchor, anchor >= 0 && anchor < page.getHeight());
        assertTrue(selected(main, 3));
        assertFalse(selected(main, 1));
        page.scrollTo(0, 0);
        assertEquals(View.GONE, pinned.getVisibility());
        assertTrue(selected(main, 0));

        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ts).getVisibility());
        GridView grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(NotLoginActivity.class.getName(), TestServer.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void tipBarLoginThenItemOpensDetails() throws Exception {
        final MainActivity main = AppStartTest.startApp();
        AppStartTest.waitForHome(main);
        main.findViewById(R.id.tv_msdl).performClick();
        Intent next = TestServer.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weChat);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.tv_wx).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(View.GONE, main.findViewById(R.id.fl_ts).getVisibility());

        GridView grid = main.findViewById(R.id.grid_view1);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent details = TestServer.nextStarted(main);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        String title = ((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        for (JsonElement chapter : AppStartTest.courses().get(1).getAsJsonObject().getAsJsonArray("chapters")) {
            for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (lesson.get("name").getAsString().equals(title)) {
                    assertEquals(lesson.get("id").getAsString(), details.getStringExtra("resId"));
                    assertEquals(chapter.getAsJsonObject().get("id").getAsString(), details.getStringExtra("parentId"));
                    assertEquals(lesson.get("orderNo").getAsInt() - 1, details.getIntExtra("pos", -1));
                    return;
                }
            }
        }
        throw new AssertionError("no lesson " + title);
    }

    @Test
    public void loginErrorsShowToasts() throws Exception {
        TestServer.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.erro));

        MySharedPreferences prefs = new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
        prefs.putValue("isLogin", true);
        prefs.putValue("loginType", "SinaWeibo");
        prefs.putValue("userId", "u1");
        AppStartTest.startApp();
        waitForToast("不支持的登录方式");
        assertEquals("", prefs.getValue("token", ""));
    }

    private static void waitForToast(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The in-page strip's tab at position, scrolled into view. */
    private static View tab(MainActivity main, int position) {
        RecyclerView tabs = main.findViewById(R.id.recyclerView);
        tabs.scrollToPosition(position);
        AppStartTest.layout(main);
        return tabs.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(MainActivity main, int position) {
        TextView name = tab(main, position).findViewById(R.id.tv_name);
        return ((ColorDrawable) name.getBackground()).getColor() == main.getResources().getColor(R.color.text_0043A8);
    }

    /** The server's answer to a request made outside the app (GET without body). */
    private static JsonObject call(String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(System.getProperty("api.base.url") + path).header("token", token);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }
}

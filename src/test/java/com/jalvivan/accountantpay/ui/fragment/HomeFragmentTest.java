/*
 * Runs MainActivity's home page against the test server on a fixed 360x640 dp xxhdpi screen. The
 * tests check the device login and stored preferences, the two-page banner, and the four-tab strip
 * that scrolls the page to each course and pins a copy of itself once scrolled. They check the
 * grid's routing: NotLoginActivity when logged out, VideoDetailsActivity with lesson extras when
 * logged in. call replays requests to the server outside the app to compare with what it stored.
 * One test also checks that DefaultObserver still delivers success for a fragment that was never
 * attached.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.*;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.http.DefaultObserver;
import com.jalvivan.accountantpay.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import okhttp3.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;

/**
 * A fixed screen size keeps the measured scroll anchors within the asserted ranges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeFragmentTest {

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void detachedFragmentsRequestAnswersWithoutDialog() {
        // A one-slot array lets the anonymous observer hand its answer out; a HomeFragment that
        // was never attached must still receive onSuccess.
        BaseResponse[] answer = new BaseResponse[1];
        Observable.just(new BaseResponse()).subscribe(new DefaultObserver<BaseResponse>(new HomeFragment()) {
            @Override
            public void onSuccess(BaseResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(Throwable e, String error) {
            }
        });
        assertNotNull(answer[0]);
    }

    @Test
    public void homeLoadsAndTabsScroll() throws Exception {
        restart();
        MainActivity main = startMain();
        waitForHome(main);
        String token = (String) prefs().getValue("token", "");
        // Replays the app's device login with the stored uuid; the server must return the same
        // token the app stored.
        String device = "{\"param\":{\"type\":2,\"unionInfo\":\"" + prefs().getValue("uuid", "") + "\",\"appId\":\"YOUR_APP_ID\"}}";
        assertEquals(token, call("user/login", device, "").get("result").getAsString());
        // user/me with that token must return the member whose id the app saved as MemberUser.
        JsonObject me = call("user/me/", null, token).getAsJsonObject("result");
        assertEquals(me.get("id").getAsString(), prefs().getValue("MemberUser", ""));
        assertEquals("0", prefs().getValue("level", ""));
        assertEquals("1", prefs().getValue("isOpenMember", ""));
        // The banner's first child is its ViewPager, which holds 2 pages.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        RecyclerView tabs = main.findViewById(R.id.recyclerView);
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertTrue(selected(main, 0));
        View pinned = main.findViewById(R.id.fl_top);
        View page = main.findViewById(R.id.my_scrollView);
        // At the top of the page the pinned strip copy is invisible.
        assertEquals(View.INVISIBLE, pinned.getVisibility());
        tab(main, 1).performClick();
        // Tapping tab 1 must scroll so img_tab02's top sits within 300 px below the visible top.
        int anchor = main.findViewById(R.id.img_tab02).getTop() - page.getScrollY();
        assertTrue("anchor at " + anchor, anchor >= 0 && anchor < 300);
        // The first tap lands like the second: tapping again leaves the page where it is, and the
        // tapped course highlighted.
        int landed = page.getScrollY();
        tab(main, 1).performClick();
        assertEquals(landed, page.getScrollY());
        assertTrue(selected(main, 1));
        assertEquals(View.VISIBLE, pinned.getVisibility());
        // Tab 3 moves the selection and brings img_tab04 into view; scrolling back to 0 hides the
        // pinned strip and selects tab 0 again.
        tab(main, 3).performClick();
        anchor = main.findViewById(R.id.img_tab04).getTop() - page.getScrollY();
        assertTrue("anchor at " + anchor, anchor >= 0 && anchor < page.getHeight());
        assertTrue(selected(main, 3));
        assertFalse(selected(main, 1));
        page.scrollTo(0, 0);
        assertEquals(View.INVISIBLE, pinned.getVisibility());
        assertTrue(selected(main, 0));

        // fl_ts shows while logged out, and a grid item then opens NotLoginActivity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ts).getVisibility());
        GridView grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(NotLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loggedInItemOpensDetails() throws Exception {
        restart();
        logIn();
        MainActivity main = startMain();
        waitForHome(main);
        assertEquals(View.GONE, main.findViewById(R.id.fl_ts).getVisibility());

        GridView grid = main.findViewById(R.id.grid_view1);
        // Finds the lesson with the clicked title in course 1's chapters; the intent must carry
        // its id, its chapter id and orderNo - 1 as pos, so orderNo 2 gives pos 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent details = nextStarted(main);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        String title = text(grid.getChildAt(1).findViewById(R.id.tv_title));
        for (JsonElement chapter : courses().get(1).getAsJsonObject().getAsJsonArray("chapters")) {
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
        // Reached only when no lesson in the course has the shown title.
        throw new AssertionError("no lesson " + title);
    }

    @Test
    public void loginErrorsShowToasts() throws Exception {
        // Without restart() the start-up request gets the generic error toast.
        start(MainActivity.class);
        toast(RuntimeEnvironment.getApplication().getString(R.string.erro));

        // A stored login of an unsupported type is refused on start with a toast, and no token is
        // stored.
        prefs().putValue("isLogin", true);
        prefs().putValue("loginType", "SinaWeibo");
        prefs().putValue("userId", "u1");
        restart();
        start(MainActivity.class);
        toast("不支持的登录方式");
        assertEquals("", prefs().getValue("token", ""));
    }

    /** The in-page strip's tab at position, scrolled into view. */
    private static View tab(MainActivity main, int position) {
        RecyclerView tabs = main.findViewById(R.id.recyclerView);
        // The tab is scrolled into view and layout(main) is called so its holder is bound before
        // the lookup.
        tabs.scrollToPosition(position);
        layout(main);
        return tabs.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(MainActivity main, int position) {
        TextView name = tab(main, position).findViewById(R.id.tv_name);
        // Selection is read from the name's background colour, text_0043A8 meaning selected; the
        // cast fails if the background is not a ColorDrawable.
        return ((ColorDrawable) name.getBackground()).getColor() == main.getResources().getColor(R.color.text_0043A8);
    }

    /** The server's answer to a request made outside the app (GET without body). */
    private static JsonObject call(String path, String json, String token) throws Exception {
        // The base URL comes from the api.base.url system property, and the token header is sent
        // even when empty.
        Request.Builder request = new Request.Builder().url(System.getProperty("api.base.url") + path).header("token", token);
        // A null json makes a GET; otherwise the request is a POST with a JSON body.
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        // A separate OkHttpClient is used, and the whole body is parsed as one JSON object.
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }
}

/*
 * Tests MyShareActivity in the two modes picked by the "type" extra, "fx" for shares and "xxls"
 * for watch history, against the stub server. It covers paging by ten, pull to refresh, retry
 * after a failed load, item taps and the empty layout.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalvivan.accountantpay.*;
import com.jalvivan.accountantpay.bean.*;
import com.jalvivan.accountantpay.response.ShareListResponse;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {

    @After
    public void tearDown() {
        stop();
    }

    private static MyShareActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShareActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MyShareActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter item rather than a view, so it also works for rows not laid out.
     */
    private static String name(ListView list, int pos) {
        return ((ShareListResponse.ShareListInfo) list.getAdapter().getItem(pos)).getName();
    }

    /**
     * A positive dy drags down, which refreshes. A negative dy drags up, which loads the next page
     * once the last row is in view.
     */
    private static void pull(View v, float dy) {
        drag(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, dy);
    }

    /** Eleven lessons shared, and the share list showing its first page of ten. */
    private static MyShareActivity elevenSharesFirstPage() throws Exception {
        restart();
        logIn();
        // Shared in this order, the list shows them newest first: position 0 is 311, position 1 is
        // 223, and position 10 is 111.
        for (String id : "111 112 113 121 122 211 212 221 222 223 311".split(" ")) {
            ShareBean share = new ShareBean();
            share.setParam(new ShareBean.ShareInfo(id));
            api().share(share).blockingFirst();
        }
        MyShareActivity a = open("fx");
        waitFor(() -> a.listView.getCount() == 10);
        return a;
    }

    @Test
    public void sharesInPagesOpenDetails() throws Exception {
        MyShareActivity a = elevenSharesFirstPage();
        ListView list = a.listView;
        assertEquals("我的分享", text(a.findViewById(R.id.title_middle)));
        // Selecting the last row of the first page puts the list at its end, so the upward drag
        // loads page two.
        list.setSelection(9);
        pull(a.mRefreshLayout, -400);
        waitFor(() -> list.getCount() == 11);
        // The eleventh row is the oldest share, lesson 111.
        assertEquals("会计要素概述", name(list, 10));
        list.setSelection(10);
        pull(a.mRefreshLayout, -400);
        // A third page has nothing left, so the end-of-data toast appears instead.
        toast("暂无更多数据");
        list.setSelection(0);
        // Refreshing from the top goes back to the first page of ten.
        pull(a.mRefreshLayout, 400);
        waitFor(() -> list.getCount() == 10);
        // The click starts the next screen synchronously, so the intent is read without waiting.
        // Position 1 is lesson 223.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("223", next.getStringExtra("resId"));
        assertEquals(2, next.getIntExtra("pos", -1));
    }

    @Test
    public void failedRefreshKeepsRowsFailedPageComesAgain() throws Exception {
        MyShareActivity a = elevenSharesFirstPage();
        ListView list = a.listView;
        pause();
        pull(a.mRefreshLayout, 400);
        // The list needs laying out here so that later getCount and setSelection calls see the
        // current rows.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom()); // before the answer
        toast(a.getString(R.string.erro));
        assertEquals(10, list.getCount());
        // The refresh failed, so the old ten rows are still there to scroll to.
        list.setSelection(9);
        ShadowToast.reset();
        pull(a.mRefreshLayout, -400);
        toast(a.getString(R.string.erro));
        resume();
        // The retry after resume() must fetch the page that failed, giving eleven rows with 111
        // last.
        pull(a.mRefreshLayout, -400);
        waitFor(() -> list.getCount() == 11);
        assertEquals("会计要素概述", name(list, 10));
    }

    @Test
    public void historyListsWatchedEmptyShowsLayout() throws Exception {
        restart();
        logIn();
        LearningTimeBean watch = new LearningTimeBean();
        // One watch record for lesson 112 is expected to produce exactly one history row.
        watch.setParam(new LearningTimeBean.LearningTimeInfo("112", 30, 0));
        api().learningTime(watch).blockingFirst();
        MyShareActivity history = open("xxls");
        waitFor(() -> history.listView.getCount() == 1);
        assertEquals("会计科目的设置", name(history.listView, 0));
        // No shares were made in this test, so "fx" must show the empty layout with its message
        // and hide the refresh layout.
        MyShareActivity shares = open("fx");
        waitFor(() -> shares.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shares.mRefreshLayout.getVisibility());
        assertEquals("我的分享为空，赶快去学习吧！", text(shares.tv_context));
    }
}

package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.bean.LearningTimeBean;
import com.jalvivan.accountantpay.bean.ShareBean;
import com.jalvivan.accountantpay.response.ShareListResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivan.accountantpay.ui.activity.SettingActivityTest.api;
import static com.jalvivan.accountantpay.ui.activity.SettingActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static MyShareActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShareActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MyShareActivity.class, intent).setup().get();
    }

    private static String title(MyShareActivity a) {
        return ((TextView) a.findViewById(R.id.title_middle)).getText().toString();
    }

    private static String name(ListView list, int pos) {
        return ((ShareListResponse.ShareListInfo) list.getAdapter().getItem(pos)).getName();
    }

    /** Drags a finger vertically by dy px over the view. */
    static void pull(View v, float dy) {
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void sharesInPagesOpenDetails() throws Exception {
        TestServer.restart();
        logIn();
        for (String id : new String[]{"111", "112", "113", "121", "122", "211", "212", "221", "222", "223", "311"}) {
            ShareBean share = new ShareBean();
            share.setParam(new ShareBean.ShareInfo(id));
            api().share(share).blockingFirst();
        }
        MyShareActivity a = open("fx");
        ListView list = a.listView;
        TestServer.waitFor(() -> list.getCount() == 10);
        assertEquals("我的分享", title(a));
        assertEquals("认识Excel工作界面", name(list, 0));
        list.setSelection(9);
        pull(a.mRefreshLayout, -400);
        TestServer.waitFor(() -> list.getCount() == 11);
        assertEquals("会计要素概述", name(list, 10));
        list.setSelection(10);
        pull(a.mRefreshLayout, -400);
        TestServer.waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        list.setSelection(0);
        pull(a.mRefreshLayout, 400);
        TestServer.waitFor(() -> list.getCount() == 10);
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("223", next.getStringExtra("resId"));
        assertEquals("22", next.getStringExtra("parentId"));
        assertEquals(2, next.getIntExtra("pos", -1));
    }

    @Test
    public void historyListsWatchedEmptyShowsLayout() throws Exception {
        TestServer.restart();
        open("fx");
        TestServer.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        logIn();
        LearningTimeBean watch = new LearningTimeBean();
        watch.setParam(new LearningTimeBean.LearningTimeInfo("112", 30, 0));
        api().learningTime(watch).blockingFirst();
        MyShareActivity history = open("xxls");
        TestServer.waitFor(() -> history.listView.getCount() == 1);
        assertEquals("我的历史", title(history));
        assertEquals("会计科目的设置", name(history.listView, 0));
        MyShareActivity shares = open("fx");
        TestServer.waitFor(() -> shares.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shares.mRefreshLayout.getVisibility());
        assertEquals("我的分享为空，赶快去学习吧！", shares.tv_context.getText().toString());
    }
}

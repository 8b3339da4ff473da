/*
 * Exercises VideoDetailsActivity for lessons in chapter 11 against the test server. open restarts
 * the server, logs in and builds the screen from resId, parentId and pos extras, then waits for
 * the player to get a source. The tests check the lesson list and its highlight, switching
 * lessons, the favourite count and icons, the buy overlay, and sharing. They also check the
 * server's side through the app's API with ids, reading the history or share list.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.jalvivan.accountantpay.*;
import com.jalvivan.accountantpay.bean.*;
import com.jalvivan.accountantpay.response.ShareListResponse;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.List;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @After
    public void tearDown() {
        // ButterKnife's click debounce is static: let its re-enable run before the next test.
        ShadowLooper.idleMainLooper();
        stop();
    }

    /**
     * A null parentId means the lesson has no chapter; the player's data source being set is taken
     * as the lesson having loaded.
     */
    private VideoDetailsActivity open(String resId, String parentId, int pos) throws Exception {
        restart();
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("resId", resId).putExtra("parentId", parentId).putExtra("pos", pos);
        VideoDetailsActivity a = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitFor(() -> a.jzvdStd.jzDataSource != null);
        return a;
    }

    private static String text(Activity a, int id) {
        return TestServer.text(a.findViewById(id));
    }

    /**
     * The resource id the ImageView's drawable was built from, compared with mipmap ids to tell
     * the favourite state.
     */
    private static int icon(VideoDetailsActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The lesson names, checking that only row sel is highlighted. */
    private static String rows(ListView list, int sel) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            // The selected row must use text_0043A8 and every other row text_57; getView with a
            // null convertView builds a fresh row each time, so this reads what the adapter binds
            // now.
            int color = list.getResources().getColor(i == sel ? R.color.text_0043A8 : R.color.text_57);
            assertEquals(color, name.getCurrentTextColor());
            names.add(name.getText().toString());
        }
        return names.toString();
    }

    /** The ids of a paged list of the logged-in user (history/me/list, share/list), read through the app's API. */
    private static List<String> ids(boolean shares) {
        // Only the first page of up to 20 entries is read, with an empty param.
        NoteListBean bean = new NoteListBean();
        bean.setPageNum(1);
        bean.setPageSize(20);
        bean.setParam(new NoteListBean.NoteListInfo());
        List<String> ids = new ArrayList<>();
        for (ShareListResponse.ShareListInfo info : (shares ? api().shareList(bean) : api().gklsList(bean)).blockingFirst().getList()) {
            ids.add(info.getId());
        }
        return ids;
    }

    @Test
    public void lessonWithoutChapterLoadsItself() throws Exception {
        VideoDetailsActivity a = open("112", null, 0);
        // Without a parentId there is no chapter list, yet the favourite count still loads.
        assertEquals(0, a.listView.getCount());
        assertTrue(text(a, R.id.tv_sc_sum).startsWith("收藏（"));
    }

    @Test
    public void lessonLoadsAndSwitches() throws Exception {
        // pos 1 with parentId 11 selects the second lesson of the chapter, 112.
        VideoDetailsActivity a = open("112", "11", 1);
        assertEquals("第一章 会计要素与会计科目", text(a, R.id.tv_name));
        ListView list = a.findViewById(R.id.listview);
        assertEquals("[会计要素概述, 会计科目的设置, 借贷记账法]", rows(list, 1));
        assertEquals("收藏（0人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon(a, R.id.img_sc));
        assertEquals("https://media.example/accountantpay/112.mp4", a.jzvdStd.jzDataSource.getCurrentUrl());
        // Waits for the thumbnail and for the server to have recorded 112 in the user's history
        // list.
        waitFor(() -> a.jzvdStd.thumbImageView.getDrawable() != null && ids(false).contains("112"));
        FrameLayout player = a.findViewById(R.id.fl_sp);
        // For lesson 112 the start button is hidden and the player frame's tv_gm opens VipActivity
        // with spxq set.
        assertEquals(View.GONE, a.jzvdStd.startButton.getVisibility());
        player.findViewById(R.id.tv_gm).performClick();
        Intent next = nextStarted(a);
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("spxq", false));

        // Picking row 0 switches in place to lesson 111: the URL ends with 111.mp4, the highlight
        // moves to row 0, the player frame holds one child and the start button is visible.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> a.jzvdStd.jzDataSource.getCurrentUrl().toString().endsWith("111.mp4"));
        assertEquals("[会计要素概述, 会计科目的设置, 借贷记账法]", rows(list, 0));
        assertEquals(1, player.getChildCount());
        assertEquals(View.VISIBLE, a.jzvdStd.startButton.getVisibility());
    }

    @Test
    public void favouriteToggles() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        // ll_sc and img_h_sc both toggle; the count and both icons follow the server: 0 to 1 on
        // favouriting, back to 0 on cancel.
        a.findViewById(R.id.ll_sc).performClick();
        toast("收藏成功！");
        assertEquals("收藏（1人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_ysc, icon(a, R.id.img_sc));
        assertEquals(R.mipmap.sp_ysc, icon(a, R.id.img_h_sc));
        a.findViewById(R.id.img_h_sc).performClick();
        toast("取消收藏成功!");
        assertEquals("收藏（0人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon(a, R.id.img_sc));
    }

    @Test
    public void refusedFavouriteKeepsState() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        // Favourites 111 through the API behind the screen's back, so its shown state (count 0,
        // not favourited) is stale; both clicks below are refused and the state stays.
        EnshrineBean bean = new EnshrineBean();
        bean.setParam(new EnshrineBean.EnshrineInfo("111", 1));
        api().enshrine(bean).blockingFirst();
        a.findViewById(R.id.ll_sc).performClick();
        toast("已收藏");
        assertEquals("收藏（0人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon(a, R.id.img_sc));
        ShadowToast.reset();
        a.findViewById(R.id.ll_sc).performClick();
        toast("已收藏");

        ListView list = a.findViewById(R.id.listview);
        // Picking row 0 reloads the same lesson, which brings the true state, count 1 and the
        // favourited icon, after which cancelling works.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> "收藏（1人气）".equals(text(a, R.id.tv_sc_sum)));
        assertEquals(R.mipmap.sp_ysc, icon(a, R.id.img_sc));
        a.findViewById(R.id.ll_sc).performClick();
        toast("取消收藏成功!");
    }

    @Test
    public void shareReportsToServer() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        a.findViewById(R.id.img_fx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must hold both the ll_qq and ll_wx rows next to ll_pyq.
        assertTrue(dialog.findViewById(R.id.ll_qq) != null && dialog.findViewById(R.id.ll_wx) != null);
        // ll_pyq closes the dialog, toasts success, and the share must then appear in the server's
        // share list.
        dialog.findViewById(R.id.ll_pyq).performClick();
        assertFalse(dialog.isShowing());
        toast("分享成功");
        waitFor(() -> ids(true).contains("111"));
    }

    @Test
    public void shareNeedsClient() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        a.findViewById(R.id.img_fx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without that client app installed the click only toasts and no share is recorded.
        dialog.findViewById(R.id.ll_qq).performClick();
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertTrue(ids(true).isEmpty());
    }
}

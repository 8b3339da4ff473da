/*
 * Tests the starred-lessons list against the stub server: ticking and deleting in manage mode,
 * keeping rows when a refresh or a next page fails, and the empty screen's button that sends
 * MainActivity to its directory tab. Stars are made directly through the API before the screen
 * opens, so the list starts with known rows. stars() reads the server's own list to confirm that
 * deletes reached it.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivan.accountantpay.*;
import com.jalvivan.accountantpay.bean.*;
import com.jalvivan.accountantpay.response.ShareListResponse;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private MyCollectionActivity a;

    @After
    public void tearDown() {
        stop();
    }

    /**
     * Blocks the test thread on the API call. The empty NoteListInfo asks for the default first
     * page.
     */
    private static List<ShareListResponse.ShareListInfo> stars() {
        NoteListBean bean = new NoteListBean();
        bean.setParam(new NoteListBean.NoteListInfo());
        return api().scList(bean).blockingFirst().getList();
    }

    /** A logged-in user who starred the lessons ids, and the collection showing its first rows. */
    private static MyCollectionActivity starredList(String ids, int rows) throws Exception {
        restart();
        logIn();
        // The ids are separated by single spaces and starred in that order, so the last id is the
        // newest star.
        for (String id : ids.split(" ")) {
            EnshrineBean star = new EnshrineBean();
            star.setParam(new EnshrineBean.EnshrineInfo(id, 1));
            api().enshrine(star).blockingFirst();
        }
        MyCollectionActivity a = start(MyCollectionActivity.class);
        // rows is what the first page shows. With eleven stars that is ten.
        waitFor(() -> a.mRecyclerView.getAdapter().getItemCount() == rows);
        return a;
    }

    @Test
    public void manageTickAndDelete() throws Exception {
        a = starredList("111 112 113", 3);
        RecyclerView list = a.mRecyclerView;
        View manage = a.findViewById(R.id.title_right);
        assertEquals("管理", text(manage));
        click(manage);
        assertEquals(View.VISIBLE, a.rl_gl.getVisibility());
        // The list shows the newest star first. With 111, 112 and 113 starred, row 0 is 113, so
        // deleting it leaves 112 at the head of the server's list.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, newest.findViewById(R.id.img_xz).getVisibility());
        click(a.findViewById(R.id.tv_del));
        toast("请选择需要删除的内容");
        // click() idles the looper after each tap. Without that, ButterKnife's debounce would
        // swallow the next click.
        click(newest);
        assertTrue(newest.findViewById(R.id.img_xz).isSelected());
        click(a.findViewById(R.id.tv_del));
        toast("删除收藏成功");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("112", stars().get(0).getId());
        // ll_qx ticks the two rows left. Deleting them empties the list, which must show the empty
        // layout, hide the manage bar and clear the manage title.
        click(a.findViewById(R.id.ll_qx));
        click(a.findViewById(R.id.tv_del));
        waitFor(() -> a.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.rl_gl.getVisibility());
        assertEquals("", text(manage));
        assertTrue(stars().isEmpty());
    }

    @Test
    public void failedRefreshKeepsRowsFailedPageComesAgain() throws Exception {
        a = starredList("111 112 113 121 122 211 212 221 222 223 311", 10);
        RecyclerView list = a.mRecyclerView;
        View refresh = a.mRefreshLayout;
        // pause() keeps the server's stars but makes every request fail to connect.
        pause();
        // Dragging down 400 px from the middle pulls to refresh. The ten rows must survive the
        // failure.
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() / 2f, 0, 400);
        toast(a.getString(R.string.erro));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        // Clears the earlier toast, so the next wait cannot match the first failure.
        ShadowToast.reset();
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() / 2f, 0, -400);
        toast(a.getString(R.string.erro));
        resume();
        // The retry after resume() must load the same second page that failed, bringing the count
        // to eleven.
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() / 2f, 0, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void goLearnShowsDirectory() throws Exception {
        restart();
        logIn();
        // MainActivity must already exist so the empty screen's button has a main screen whose
        // tabs it can switch.
        MainActivity main = start(MainActivity.class);
        a = start(MyCollectionActivity.class);
        waitFor(() -> a.custom_null_layout.getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.tv_dl));
        assertTrue(a.isFinishing());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("directory").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }
}

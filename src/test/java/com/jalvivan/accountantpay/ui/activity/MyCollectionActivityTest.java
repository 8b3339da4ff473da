package com.jalvivan.accountantpay.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.bean.EnshrineBean;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.ShareListResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jalvivan.accountantpay.ui.activity.SettingActivityTest.api;
import static com.jalvivan.accountantpay.ui.activity.SettingActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private MyCollectionActivity a;

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        click(a.findViewById(id));
    }

    /** The user's stars on the server, newest first. */
    private static List<ShareListResponse.ShareListInfo> stars() {
        NoteListBean bean = new NoteListBean();
        bean.setParam(new NoteListBean.NoteListInfo());
        return api().scList(bean).blockingFirst().getList();
    }

    @Test
    public void manageTickAndDelete() throws Exception {
        TestServer.restart();
        logIn();
        for (String id : new String[]{"111", "112", "113"}) {
            EnshrineBean star = new EnshrineBean();
            star.setParam(new EnshrineBean.EnshrineInfo(id, 1));
            api().enshrine(star).blockingFirst();
        }
        a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = a.mRecyclerView;
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TextView manage = a.findViewById(R.id.title_right);
        assertEquals("管理", manage.getText().toString());
        click(manage);
        assertEquals(View.VISIBLE, a.rl_gl.getVisibility());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, newest.findViewById(R.id.img_xz).getVisibility());
        click(R.id.tv_del);
        assertEquals("请选择需要删除的内容", ShadowToast.getTextOfLatestToast());
        click(newest);
        assertTrue(newest.findViewById(R.id.img_xz).isSelected());
        click(R.id.tv_del);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("112", stars().get(0).getId());
        click(R.id.ll_qx);
        click(R.id.tv_del);
        TestServer.waitFor(() -> a.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.rl_gl.getVisibility());
        assertEquals("", manage.getText().toString());
        assertTrue(stars().isEmpty());
    }

    @Test
    public void goLearnShowsDirectory() throws Exception {
        TestServer.restart();
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestServer.waitFor(() -> a.custom_null_layout.getVisibility() == View.VISIBLE);
        click(R.id.tv_dl);
        assertTrue(a.isFinishing());
        Fragment directory = main.getSupportFragmentManager().findFragmentByTag("directory");
        assertFalse(directory.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }
}

package com.jalvivan.accountantpay.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.bean.EnshrineBean;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.response.ShareListResponse;
import com.jalvivan.accountantpay.service.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @After
    public void tearDown() {
        // ButterKnife's click debounce is static: let its re-enable run before the next test.
        ShadowLooper.idleMainLooper();
        TestServer.stop();
    }

    private VideoDetailsActivity open(String resId, String parentId, int pos) throws Exception {
        TestServer.restart();
        LoginActivityTest.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
        intent.putExtra("resId", resId);
        intent.putExtra("parentId", parentId);
        intent.putExtra("pos", pos);
        final VideoDetailsActivity a = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.jzvdStd.jzDataSource != null;
            }
        });
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(VideoDetailsActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The lesson names, checking that only row sel is highlighted. */
    private static String rows(ListView list, int sel) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            int color = list.getResources().getColor(i == sel ? R.color.text_0043A8 : R.color.text_57);
            assertEquals(color, name.getCurrentTextColor());
            names.add(name.getText().toString());
        }
        return names.toString();
    }

    /** The ids of a paged list of the logged-in user (history/me/list, share/list), read through the app's API. */
    private static List<String> ids(boolean shares) {
        NoteListBean bean = new NoteListBean();
        bean.setPageNum(1);
        bean.setPageSize(20);
        bean.setParam(new NoteListBean.NoteListInfo());
        ApiService api = RetrofitUtils.getInstance().create(ApiService.class);
        Observable<ShareListResponse> o = shares ? api.shareList(bean) : api.gklsList(bean);
        List<String> ids = new ArrayList<>();
        for (ShareListResponse.ShareListInfo info : o.blockingFirst().getList()) {
            ids.add(info.getId());
        }
        return ids;
    }

    @Test
    public void lessonLoadsAndSwitches() throws Exception {
        final VideoDetailsActivity a = open("112", "11", 1);
        assertEquals("第一章 会计要素与会计科目", text(a, R.id.tv_name));
        ListView list = a.findViewById(R.id.listview);
        assertEquals("[会计要素概述, 会计科目的设置, 借贷记账法]", rows(list, 1));
        assertEquals("收藏（0人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon(a, R.id.img_sc));
        assertEquals("https://media.example/accountantpay/112.mp4", a.jzvdStd.jzDataSource.getCurrentUrl());
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.jzvdStd.thumbImageView.getDrawable() != null && ids(false).contains("112");
            }
        });
        FrameLayout player = a.findViewById(R.id.fl_sp);
        assertEquals(View.GONE, a.jzvdStd.startButton.getVisibility());
        player.findViewById(R.id.tv_gm).performClick();
        Intent next = TestServer.nextStarted(a);
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("spxq", false));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.jzvdStd.jzDataSource.getCurrentUrl().toString().endsWith("111.mp4");
            }
        });
        assertEquals("[会计要素概述, 会计科目的设置, 借贷记账法]", rows(list, 0));
        assertEquals(1, player.getChildCount());
        assertEquals(View.VISIBLE, a.jzvdStd.startButton.getVisibility());
    }

    @Test
    public void favouriteToggles() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        a.findViewById(R.id.ll_sc).performClick();
        LoginActivityTest.waitToast("收藏成功！");
        assertEquals("收藏（1人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_ysc, icon(a, R.id.img_sc));
        assertEquals(R.mipmap.sp_ysc, icon(a, R.id.img_h_sc));
        a.findViewById(R.id.img_h_sc).performClick();
        LoginActivityTest.waitToast("取消收藏成功!");
        assertEquals("收藏（0人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon(a, R.id.img_sc));
    }

    @Test
    public void refusedFavouriteKeepsState() throws Exception {
        final VideoDetailsActivity a = open("111", "11", 0);
        EnshrineBean bean = new EnshrineBean();
        bean.setParam(new EnshrineBean.EnshrineInfo("111", 1));
        RetrofitUtils.getInstance().create(ApiService.class).enshrine(bean).blockingFirst();
        a.findViewById(R.id.ll_sc).performClick();
        LoginActivityTest.waitToast("已收藏");
        assertEquals("收藏（0人气）", text(a, R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon(a, R.id.img_sc));
        ShadowToast.reset();
        a.findViewById(R.id.ll_sc).performClick();
        LoginActivityTest.waitToast("已收藏");

        ListView list = a.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏（1人气）".equals(text(a, R.id.tv_sc_sum));
            }
        });
        assertEquals(R.mipmap.sp_ysc, icon(a, R.id.img_sc));
        a.findViewById(R.id.ll_sc).performClick();
        LoginActivityTest.waitToast("取消收藏成功!");
    }

    @Test
    public void shareReportsToServer() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        LoginActivityTest.install("com.tencent.mm");
        a.findViewById(R.id.img_fx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.ll_qq) != null && dialog.findViewById(R.id.ll_wx) != null);
        dialog.findViewById(R.id.ll_pyq).performClick();
        assertFalse(dialog.isShowing());
        LoginActivityTest.waitToast("分享成功");
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ids(true).contains("111");
            }
        });
    }

    @Test
    public void shareNeedsClient() throws Exception {
        VideoDetailsActivity a = open("111", "11", 0);
        a.findViewById(R.id.img_fx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_qq).performClick();
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertTrue(ids(true).isEmpty());
    }
}

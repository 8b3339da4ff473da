package com.jalvivan.accountantpay.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.ui.activity.MainActivity;
import com.jalvivan.accountantpay.ui.activity.VipActivity;
import com.jalvivan.accountantpay.ui.activity.VipActivityTest;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GraphicTuFragmentTest {

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounced clicks work again
        TestServer.stop();
    }

    /** The purchased tab after the app's start, once the server has answered its list. */
    private static GraphicTuFragment purchasedTab() {
        MainActivity main = VipActivityTest.startMain();
        main.findViewById(R.id.l_zh).performClick();
        ShadowLooper.idleMainLooper();
        GraphicTuFragment tab = (GraphicTuFragment) main.getSupportFragmentManager().findFragmentByTag("purchased");
        TestServer.waitFor(() -> tab.scrollView.getVisibility() == View.GONE);
        return tab;
    }

    @Test
    public void emptyTabOpensPurchase() throws Exception {
        TestServer.restart();
        VipActivityTest.login();
        GraphicTuFragment tab = purchasedTab();
        assertEquals(View.VISIBLE, tab.custom_null_layout.getVisibility());
        assertEquals("未购买", tab.tv_context.getText().toString());
        tab.tv_dl.performClick();
        Intent next = TestServer.nextStarted(tab.getActivity());
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("spxq", false));
    }

    @Test
    public void buyRefusals() throws Exception {
        TestServer.restart();
        GraphicTuFragment tab = purchasedTab();
        tab.tv_dl.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        VipActivityTest.login();
        // as after a version check whose ifPay is not "1"
        new MySharedPreferences(tab.getActivity(), "Shared").putValue("isOpenMember", "0");
        ShadowLooper.idleMainLooper();
        tab.tv_dl.performClick();
        assertEquals("暂不支持购买", ShadowToast.getTextOfLatestToast());
    }
}

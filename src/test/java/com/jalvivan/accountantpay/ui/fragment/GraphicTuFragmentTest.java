/*
 * Checks the purchased tab of MainActivity, a GraphicTuFragment found by its tag, once its list
 * request has answered. With nothing bought it shows the empty layout, whose buy button opens
 * VipActivity with spxq. The same button is refused without a login, and again when isOpenMember
 * is "0". tearDown idles the looper so debounced clicks work in the next test, then stops the
 * server.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GraphicTuFragmentTest {

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounced clicks work again
        stop();
    }

    /** The purchased tab after the app's start, once the server has answered its list. */
    private static GraphicTuFragment purchasedTab() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.l_zh));
        // The scroll view turning GONE is taken as the list answer having arrived.
        GraphicTuFragment tab = (GraphicTuFragment) main.getSupportFragmentManager().findFragmentByTag("purchased");
        waitFor(() -> tab.scrollView.getVisibility() == View.GONE);
        return tab;
    }

    @Test
    public void emptyTabOpensPurchase() throws Exception {
        restart();
        logIn();
        GraphicTuFragment tab = purchasedTab();
        assertEquals(View.VISIBLE, tab.custom_null_layout.getVisibility());
        assertEquals("未购买", text(tab.tv_context));
        tab.tv_dl.performClick();
        Intent next = nextStarted(tab.getActivity());
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("spxq", false));
    }

    @Test
    public void buyRefusals() throws Exception {
        restart();
        GraphicTuFragment tab = purchasedTab();
        // Not logged in yet, so the click only toasts.
        tab.tv_dl.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn();
        // as after a version check whose ifPay is not "1"
        prefs().putValue("isOpenMember", "0");
        // Idling lets the debounced click handler accept the next click.
        ShadowLooper.idleMainLooper();
        tab.tv_dl.performClick();
        assertEquals("暂不支持购买", ShadowToast.getTextOfLatestToast());
    }
}

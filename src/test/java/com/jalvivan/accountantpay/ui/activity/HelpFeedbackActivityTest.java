/*
 * Checks the feedback screen's three outcomes in turn: empty text, a submit while logged out, and
 * a submit after logging in. It also checks that several information screens show their fixed
 * content right after setup().
 */
package com.jalvivan.accountantpay.ui.activity;

import android.webkit.WebView;
import android.widget.*;

import com.jalvivan.accountantpay.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackActivityTest {

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void feedbackIsSentThenCloses() throws Exception {
        restart();
        HelpFeedbackActivity a = start(HelpFeedbackActivity.class);
        // With an empty field the submit only gives the prompt toast.
        a.findViewById(R.id.tv_submit).performClick();
        toast("请输入反馈内容");
        ((EditText) a.findViewById(R.id.et_feedback)).setText("视频加载慢");
        a.findViewById(R.id.tv_submit).performClick();
        // Logged out, the submit ends in the login-expired toast and the screen stays open,
        // keeping the typed text.
        toast("登录已失效，请重新登录");
        assertFalse(a.isFinishing());
        logIn();
        // After logIn() the same screen submits the text still in the field and closes on success.
        a.findViewById(R.id.tv_submit).performClick();
        toast("提交成功，感谢您的反馈");
        assertTrue(a.isFinishing());
    }

    @Test
    public void infoScreensShowContent() {
        // No restart() here. Each check reads what a screen shows once setup() has run.
        WebPrivacyPolicysTxActivity privacy = start(WebPrivacyPolicysTxActivity.class);
        WebView web = privacy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about.findViewById(R.id.tv_app_name)));
        assertEquals("版本号：1.0.0", text(about.findViewById(R.id.tv_version)));
        DiscountCouponActivity coupons = start(DiscountCouponActivity.class);
        assertEquals("暂无优惠券", text(coupons.findViewById(R.id.tv_context)));
        SignInToClockInActivity signIn = start(SignInToClockInActivity.class);
        assertEquals(4, signIn.grid_view.getCount());
        ServerDownActivity down = start(ServerDownActivity.class);
        assertEquals("系统正在升级维护，请稍后再试！", text(down.findViewById(R.id.tv_context)));
    }
}

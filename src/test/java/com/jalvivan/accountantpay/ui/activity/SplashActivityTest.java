/*
 * Checks where SplashActivity leads: with the test server restarted, the first activity it starts
 * is MainActivity, and with the server stopped it is ServerDownActivity. tearDown stops the server
 * after each test.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;

import com.jalvivan.accountantpay.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void answerOpensMain() throws Exception {
        TestServer.restart();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestServer.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noServerOpensServerDown() {
        // Stopped explicitly so the splash's request finds no server and takes its failure path.
        TestServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestServer.nextStarted(splash);
        assertEquals(ServerDownActivity.class.getName(), next.getComponent().getClassName());
    }
}

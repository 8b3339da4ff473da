package com.jalvivan.accountantpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvivan.accountantpay.http.RetrofitUtils;
import com.jalvivan.accountantpay.service.ApiService;
import com.jalvivan.accountantpay.ui.activity.LoginActivity;
import com.jalvivan.accountantpay.ui.activity.MainActivity;
import com.jalvivan.accountantpay.ui.activity.SplashActivity;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend replacement in this JVM on the port of the "api.base.url" setting, lets a
 * test wait for the Rx results that arrive on the paused main looper, and holds the helpers the
 * tests share.
 */
public final class TestServer {

    private static final String CATALOGUE = "stubs/server/catalogue.json";
    private static StubServer server;

    private TestServer() {
    }

    /** A fresh server (fresh state) for each test. */
    public static void restart() throws java.io.IOException {
        stop();
        // A missing "api.base.url" property makes URI.create throw before any server starts.
        server = new StubServer(URI.create(System.getProperty("api.base.url")).getPort());
        server.start();
    }

    /** A fresh server on a copy of the catalogue with the texts replaced: old1, new1, old2, new2... */
    public static void restartWith(String... replacements) throws java.io.IOException {
        String data = new String(Files.readAllBytes(Paths.get(CATALOGUE)), UTF_8);
        // Arguments are read in pairs, so an odd count throws on the last one. Each pair replaces
        // every occurrence and sees the result of the pairs before it.
        for (int i = 0; i < replacements.length; i += 2) {
            data = data.replace(replacements[i], replacements[i + 1]);
        }
        File f = File.createTempFile("catalogue", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), data.getBytes(UTF_8));
        // The property is cleared in finally, so it does not outlive this restart even when
        // restart throws.
        System.setProperty("stub.catalogue", f.getPath());
        try {
            restart();
        } finally {
            System.clearProperty("stub.catalogue");
        }
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            // Nulling the field lets stop() run twice, for instance from a test and again from its
            // tearDown.
            server = null;
        }
    }

    /** Stops answering (requests fail to connect) while keeping the server's state. */
    public static void pause() {
        // Unlike stop(), the reference is kept so resume() starts the same object; both throw if
        // no server was started.
        server.stop();
    }

    /** Answers again, with the state from before pause(). */
    public static void resume() throws java.io.IOException {
        server.start();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        // Wall-clock deadline. The condition is checked after each idle, so one that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Rx results are posted to the paused main looper and run only when it is idled.
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                // The sleep gives background threads, such as network calls, time to progress
                // between idles.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions from the condition become test failures.
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array; a
        // lambda cannot assign a local.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Splash, then MainActivity with the intent Splash started, once Home has checked the version. */
    public static MainActivity startMain() {
        // MainActivity gets the intent Splash started, so it sees the same extras as in the app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(start(SplashActivity.class)))
                .setup().get();
        waitFor(() -> main.findViewById(R.id.l_zh).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The Home tab's four course sections. */
    public static final int[] GRIDS = {R.id.grid_view, R.id.grid_view1, R.id.grid_view2, R.id.grid_view3};

    /** Waits until the Home tab's four sections are filled, then lays the screen out. */
    public static void waitForHome(MainActivity main) {
        waitFor(() -> {
            for (int id : GRIDS) {
                GridView grid = main.findViewById(id);
                // A null adapter means it is not set yet; a zero count means the data has not
                // arrived yet.
                if (grid.getAdapter() == null || grid.getAdapter().getCount() == 0) {
                    return false;
                }
            }
            return true;
        });
        // Laying out after the data arrives makes the grids create child views for the loaded
        // items.
        layout(main);
    }

    /** Measures and lays the window out at 1080x1920 (the configured screen). */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The courses of the server's data file. */
    public static JsonArray courses() throws Exception {
        // This reads the shipped catalogue, not a copy written by restartWith.
        return new JsonParser().parse(new FileReader(CATALOGUE)).getAsJsonObject().getAsJsonArray("courses");
    }

    /** Installs an app (com.tencent.mm, com.tencent.mobileqq) with a signature, as the WeChat SDK checks. */
    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Signs in with WeChat on the login screen, as a user does. */
    public static void logIn() {
        install("com.tencent.mm");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_wx).performClick();
        waitFor(login::isFinishing);
    }

    public static MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    public static ApiService api() {
        return RetrofitUtils.getInstance().create(ApiService.class);
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Waits for the toast. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and lets ButterKnife's click debounce be re-enabled. */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags a finger from (x, y) by (dx, dy) px over the view. */
    public static void drag(View v, float x, float y, float dx, float dy) {
        // Pending posts run first so the gesture meets a settled view.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten even MOVE steps reach (x+dx, y+dy); dy 400 moves 40 px per step. All events share
        // time t.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}

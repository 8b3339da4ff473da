package com.jalvivan.accountantpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivan.accountantpay.ui.activity.MainActivity;
import com.jalvivan.accountantpay.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the app as a user does: splash, version check, Home tab filled from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    private static final int[] GRIDS = {R.id.grid_view, R.id.grid_view1, R.id.grid_view2, R.id.grid_view3};

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Splash, then MainActivity with the intent Splash started. */
    public static MainActivity startApp() throws Exception {
        TestServer.restart();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestServer.nextStarted(splash);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Waits until the Home tab's four sections are filled, then lays the screen out. */
    public static void waitForHome(final MainActivity main) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int id : GRIDS) {
                    GridView grid = main.findViewById(id);
                    if (grid.getAdapter() == null || grid.getAdapter().getCount() == 0) {
                        return false;
                    }
                }
                return true;
            }
        });
        layout(main);
    }

    /** Measures and lays the window out at 1080x1920 (the configured screen). */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void startShowsHome() throws Exception {
        MainActivity main = startApp();
        waitForHome(main);
        View decor = main.getWindow().getDecorView();

        JsonArray courses = courses();
        for (int i = 0; i < GRIDS.length; i++) {
            Set<String> lessons = new HashSet<>();
            collectNames(courses.get(i).getAsJsonObject(), lessons);
            GridView grid = main.findViewById(GRIDS[i]);
            assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
            for (int c = 0; c < grid.getChildCount(); c++) {
                String title = ((TextView) grid.getChildAt(c).findViewById(R.id.tv_title)).getText().toString();
                assertTrue("section " + i + ": " + title, lessons.contains(title));
            }
        }

        List<String> texts = new ArrayList<>();
        shownTexts(decor, texts);
        System.out.println("Home screen texts: " + texts);

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target/home.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The courses of the server's data file. */
    public static JsonArray courses() throws Exception {
        return new JsonParser().parse(new FileReader("stubs/server/catalogue.json"))
                .getAsJsonObject().getAsJsonArray("courses");
    }

    private static void collectNames(JsonObject course, Set<String> names) {
        for (JsonElement chapter : course.getAsJsonArray("chapters")) {
            for (JsonElement lesson : chapter.getAsJsonObject().getAsJsonArray("lessons")) {
                names.add(lesson.getAsJsonObject().get("name").getAsString());
            }
        }
    }

    private static void shownTexts(View view, List<String> texts) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view instanceof TextView && view.isShown() && at[1] < 1920 && at[1] + view.getHeight() > 0
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

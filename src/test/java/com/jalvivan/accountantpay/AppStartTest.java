/*
 * Starts the app the way a user does, against the in-process stub server from TestServer, and
 * checks that each tile shown in the four Home sections names a lesson from the matching course in
 * the server's catalogue file. Course i of the catalogue is paired with TestServer.GRIDS[i] by
 * index, so both must keep the same order. It also prints the texts visible on screen and draws
 * the laid-out window into a PNG for a person to look at.
 */
package com.jalvivan.accountantpay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvivan.accountantpay.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the app as a user does: splash, version check, Home tab filled from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so the next test never starts with this test's server
        // still set.
        TestServer.stop();
    }

    @Test
    public void startShowsHome() throws Exception {
        TestServer.restart();
        MainActivity main = TestServer.startMain();
        // Without the layout step the grids would have no child views, and the child-count checks
        // below would compare against zero.
        TestServer.waitForHome(main);
        View decor = main.getWindow().getDecorView();

        JsonArray courses = TestServer.courses();
        for (int i = 0; i < TestServer.GRIDS.length; i++) {
            // Collects names across every chapter of course i. A set is used because the check
            // only asks whether a title is present, so duplicate names collapse.
            Set<String> lessons = new HashSet<>();
            collectNames(courses.get(i).getAsJsonObject(), lessons);
            GridView grid = main.findViewById(TestServer.GRIDS[i]);
            // GridView only creates views for positions it lays out, so equal counts mean every
            // item of the section fits on the 1920-px screen.
            assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
            for (int c = 0; c < grid.getChildCount(); c++) {
                String title = ((TextView) grid.getChildAt(c).findViewById(R.id.tv_title)).getText().toString();
                // The message names the section index and the title, so a failure shows which tile
                // did not match.
                assertTrue("section " + i + ": " + title, lessons.contains(title));
            }
        }

        List<String> texts = new ArrayList<>();
        shownTexts(decor, texts);
        // Printed only. Nothing asserts these texts.
        System.out.println("Home screen texts: " + texts);

        // The size matches the configured qualifiers: 360dp by 640dp at xxhdpi (3x) gives 1080 by
        // 1920 px.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // directory is missing there.
        FileOutputStream out = new FileOutputStream(new File("target/home.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collectNames(JsonObject course, Set<String> names) {
        // Each course needs a "chapters" array whose entries hold a "lessons" array of objects
        // with "name". If a key is missing, the getter returns null and the loop throws.
        for (JsonElement chapter : course.getAsJsonArray("chapters")) {
            for (JsonElement lesson : chapter.getAsJsonObject().getAsJsonArray("lessons")) {
                names.add(lesson.getAsJsonObject().get("name").getAsString());
            }
        }
    }

    /**
     * Walks the tree depth-first and keeps a non-empty TextView only if it is shown and its
     * vertical span overlaps 0..1920 on screen. For example, a view at y=1900 with height 50 is
     * kept, while one at y=1920 is dropped.
     */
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

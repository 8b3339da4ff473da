/*
 * Robolectric tests of the course-directory tab of MainActivity. The first test waits until the
 * list holds as many rows as TestServer's courses() array, compares each row's tv_name with that
 * course's name, and checks that a click opens CourseCatalogueActivity with the course id and name
 * as extras. The second test detaches and reattaches the fragment tagged "directory" to rebuild
 * its view, then checks that the rebuilt list holds each course once.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.assertEquals;

/**
 * A fixed screen size keeps layout the same on every run; the getChildCount check below needs
 * every course row laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoJcFragmentTest {

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void listsCoursesAndOpensCatalogue() throws Exception {
        restart();
        MainActivity main = startMain();
        main.findViewById(R.id.l_kcml).performClick();
        JsonArray courses = courses();
        // The list view may not exist yet right after the click, hence the null check; the count
        // matches only once the course list has arrived.
        waitFor(() -> {
            ListView list = main.findViewById(R.id.listView);
            return list != null && list.getCount() == courses.size();
        });
        // getChildCount counts only rows that have been laid out, so layout is forced before it is
        // read.
        layout(main);
        ListView list = main.findViewById(R.id.listView);
        assertEquals(courses.size(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(courses.get(i).getAsJsonObject().get("name").getAsString(),
                    text(list.getChildAt(i).findViewById(R.id.tv_name)));
        }
        // Position 2 is the third course; its id and name must arrive as the resId and title
        // extras.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent next = nextStarted(main);
        JsonObject course = courses.get(2).getAsJsonObject();
        assertEquals(CourseCatalogueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(course.get("id").getAsString(), next.getStringExtra("resId"));
        assertEquals(course.get("name").getAsString(), next.getStringExtra("title"));
    }

    @Test
    public void recreatedViewListsCoursesOnce() throws Exception {
        restart();
        MainActivity main = startMain();
        main.findViewById(R.id.l_kcml).performClick();
        int courses = courses().size();
        waitFor(() -> ((ListView) main.findViewById(R.id.listView)).getCount() == courses);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment directory = fm.findFragmentByTag("directory");
        // Detaching and reattaching rebuilds the fragment's view; commitNow runs both at once, so
        // the view exists before the dialog is looked up.
        fm.beginTransaction().detach(directory).commitNow();
        fm.beginTransaction().attach(directory).commitNow();
        Dialog loading = ShadowDialog.getLatestDialog(); // shown until the course list has arrived
        waitFor(() -> !loading.isShowing());
        // A count equal to the number of courses, not a multiple of it, shows the rebuilt view
        // lists each course once.
        assertEquals(courses, ((ListView) directory.getView().findViewById(R.id.listView)).getCount());
    }
}

package com.jalvivan.accountantpay.ui.fragment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvivan.accountantpay.AppStartTest;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;
import com.jalvivan.accountantpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.accountantpay.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoJcFragmentTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void listsCoursesAndOpensCatalogue() throws Exception {
        final MainActivity main = AppStartTest.startApp();
        main.findViewById(R.id.l_kcml).performClick();
        final JsonArray courses = AppStartTest.courses();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = main.findViewById(R.id.listView);
                return list != null && list.getCount() == courses.size();
            }
        });
        AppStartTest.layout(main);
        ListView list = main.findViewById(R.id.listView);
        assertEquals(courses.size(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            assertEquals(courses.get(i).getAsJsonObject().get("name").getAsString(), name.getText().toString());
        }
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent next = TestServer.nextStarted(main);
        JsonObject course = courses.get(2).getAsJsonObject();
        assertEquals(CourseCatalogueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(course.get("id").getAsString(), next.getStringExtra("resId"));
        assertEquals(course.get("name").getAsString(), next.getStringExtra("title"));
    }
}

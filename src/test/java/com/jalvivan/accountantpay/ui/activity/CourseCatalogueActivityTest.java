/*
 * Opens the catalogue of course "2" against the stub server and checks its rows: chapter headers
 * and lessons, interleaved. It then checks that tapping a lesson leads to NotLoginActivity before
 * login, and to VideoDetailsActivity with the lesson's ids after login.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.jalvivan.accountantpay.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;
import java.util.List;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueActivityTest {

    @After
    public void tearDown() {
        stop();
    }

    /**
     * Reads only the child views currently laid out, so the list holds rendered rows in screen
     * order.
     */
    private static List<String> rows(ExpandableListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i).findViewById(R.id.tv_name)));
        }
        return names;
    }

    /**
     * The index in rows() is used as the flat list position. That is only right while the list is
     * scrolled to its top, and the name must be among the rendered rows. The method waits for the
     * started intent and returns it.
     */
    private static Intent tap(CourseCatalogueActivity a, ExpandableListView list, String name) {
        int pos = rows(list).indexOf(name);
        list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
        return nextStarted(a);
    }

    @Test
    public void lessonOpensVideo() throws Exception {
        restart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCatalogueActivity.class)
                .putExtra("resId", "2").putExtra("title", "财务报表分析");
        CourseCatalogueActivity a = Robolectric.buildActivity(CourseCatalogueActivity.class, intent).setup().get();
        ExpandableListView list = a.findViewById(R.id.expandableListView);
        // Seven rows means two chapter headers plus five lessons, so both groups are expanded.
        waitFor(() -> list.getChildCount() == 7);
        assertEquals("财务报表分析", text(a.findViewById(R.id.title_middle)));
        assertEquals("[第一章 资产负债表, 资产负债表的结构, 偿债能力分析, 第二章 利润表与现金流量表, 利润表的编制, 盈利能力分析, 现金流量表解读]",
                rows(list).toString());
        assertEquals(NotLoginActivity.class.getName(), tap(a, list, "利润表的编制").getComponent().getClassName());
        // The same activity instance is tapped again after the login, with no restart in between.
        logIn();
        Intent next = tap(a, list, "盈利能力分析");
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Lesson 222 is the second lesson of chapter 22, which gives the expected pos of 1.
        assertEquals("222", next.getStringExtra("resId"));
        assertEquals("22", next.getStringExtra("parentId"));
        assertEquals(1, next.getIntExtra("pos", -1));
    }
}

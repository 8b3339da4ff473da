package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static CourseCatalogueActivity open(String resId, final int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCatalogueActivity.class);
        intent.putExtra("resId", resId);
        intent.putExtra("title", "财务报表分析");
        CourseCatalogueActivity a = Robolectric.buildActivity(CourseCatalogueActivity.class, intent).setup().get();
        final ExpandableListView list = a.findViewById(R.id.expandableListView);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {


                return list.getChildCount() == rows;
            }
        });
        return a;
    }

    private static List<String> rows(ExpandableListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static Intent tap(CourseCatalogueActivity a, String name) {
        ExpandableListView list = a.findViewById(R.id.expandableListView);
        int pos = rows(list).indexOf(name);
        View row = list.getChildAt(pos);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        return TestServer.nextStarted(a);
    }

    @Test
    public void lessonOpensVideo() throws Exception {
        TestServer.restart();
        LoginActivityTest.logIn();
        CourseCatalogueActivity a = open("2", 7);
        assertEquals("财务报表分析", ((TextView) a.findViewById(R.id.title_middle)).getText().toString());
        assertEquals("[第一章 资产负债表, 资产负债表的结构, 偿债能力分析, 第二章 利润表与现金流量表, 利润表的编制, 盈利能力分析, 现金流量表解读]",
                rows((ExpandableListView) a.findViewById(R.id.expandableListView)).toString());
        Intent next = tap(a, "盈利能力分析");
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("222", next.getStringExtra("resId"));
        assertEquals("22", next.getStringExtra("parentId"));
        assertEquals(1, next.getIntExtra("pos", -1));
    }

    @Test
    public void guestGoesToNotLogin() throws Exception {
        TestServer.restart();
        CourseCatalogueActivity a = open("2", 7);
        Intent next = tap(a, "利润表的编制");
        assertEquals(NotLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

package com.jalvivan.accountantpay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseActivity;
import com.jalvivan.accountantpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.accountantpay.ui.fragment.HomeFragment;
import com.jalvivan.accountantpay.ui.fragment.MineFragment;
import com.jalvivan.accountantpay.ui.fragment.VideoJcFragment;

/**
 * Hosts the four tabs (home, course directory, purchased, mine). Each fragment is added the first
 * time its tab is chosen and afterwards only shown or hidden, so its state survives tab switches.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int TAB_HOME = 0;
    private static final int TAB_DIRECTORY = 1;
    private static final int TAB_PURCHASED = 2;
    private static final int TAB_MINE = 3;

    /**
     * Fragment tags, indexed by tab; the FragmentManager finds an already added fragment by them
     * after the activity is recreated.
     */
    private static final String[] TAGS = {"home", "directory", "purchased", "mine"};

    private TextView[] tabTexts;
    /**
     * -1 matches no tab, so the first selectTab(TAB_HOME) in onCreate is never skipped by the
     * early return.
     */
    private int currentTab = -1;

    /**
     * MyShareActivity and MyCollectionActivity send "switch_directory" when their empty page's
     * button is pressed, asking for the course directory tab.
     */
    private final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectTab(TAB_DIRECTORY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        tabTexts = new TextView[]{findViewById(R.id.tv_sy), findViewById(R.id.tv_kcml),
                findViewById(R.id.tv_zh), findViewById(R.id.tv_wd)};
        findViewById(R.id.l_sy).setOnClickListener(this);
        findViewById(R.id.l_kcml).setOnClickListener(this);
        findViewById(R.id.l_zh).setOnClickListener(this);
        findViewById(R.id.l_wd).setOnClickListener(this);
        // Registered for the activity's whole life, not only while it is visible, so the switch
        // also happens while another screen is on top.
        registerReceiver(switchReceiver, new IntentFilter("switch_directory"));
        selectTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_sy:
                selectTab(TAB_HOME);
                break;
            case R.id.l_kcml:
                selectTab(TAB_DIRECTORY);
                break;
            case R.id.l_zh:
                selectTab(TAB_PURCHASED);
                break;
            case R.id.l_wd:
                selectTab(TAB_MINE);
                break;
        }
    }

    /**
     * Shows the fragment of the given tab, adding it on first use, and hides every other added
     * one. Hiding and showing makes GraphicTuFragment reload through onHiddenChanged.
     */
    private void selectTab(int tab) {
        // Choosing the tab already shown sends no transaction and leaves the colours unchanged.
        if (tab == currentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.fl_content, newFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // A broadcast may arrive while the activity is stopped, after its state was saved.
        transaction.commitAllowingStateLoss();
        // After recreation this starts at -1 again, and the home fragment is found by its tag
        // instead of being added twice.
        currentTab = tab;
        for (int i = 0; i < tabTexts.length; i++) {
            // tabTexts must stay in the order of the TAB_ constants (home, directory, purchased,
            // mine), or the wrong label is highlighted.
            tabTexts[i].setTextColor(getResources().getColor(i == tab ? R.color.text_0043A8 : R.color.text_57));
        }
    }

    private Fragment newFragment(int tab) {
        switch (tab) {
            case TAB_DIRECTORY:
                return new VideoJcFragment();
            case TAB_PURCHASED:
                return new GraphicTuFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                // TAB_HOME, and any index not listed, creates HomeFragment.
                return new HomeFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; a receiver left registered keeps a
        // reference to the destroyed activity.
        unregisterReceiver(switchReceiver);
        super.onDestroy();
    }
}

/*
 * Main screen that arms the daily alarm on every creation, shows a two-page ViewPager backed by
 * the mTabs list, and offers a checkable menu item that flips a stored string. The alarm is armed
 * whether or not the switch is on, so the stored "val", not the alarm, is what turns the
 * notification on or off. notificationOn is this file's only reader of that value; it is used both
 * to draw the check mark and to compute the next state.
 */
package com.belnono.daily.free.horoscope.sagittarius.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.belnono.daily.free.horoscope.sagittarius.R;
import com.belnono.daily.free.horoscope.sagittarius.adapter.TabPagerItem;
import com.belnono.daily.free.horoscope.sagittarius.broadcast_receivers.NotificationEventReceiver;
import com.belnono.daily.free.horoscope.sagittarius.notifications.NotificationIntentService;
import com.belnono.daily.free.horoscope.sagittarius.ui.fragment.NumerologyFragment;
import com.belnono.daily.free.horoscope.sagittarius.ui.fragment.SignsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: the Numerology and Signs tabs, and an options-menu switch for the daily
 * notification, stored as "on" or "off" under "val" for NotificationIntentService.
 */
public class MainActivity extends FragmentActivity {

    private static final int NOTIFICATION_ITEM = Menu.FIRST;
    SharedPreferences sharedpreferences;
    /**
     * List order fixes page order: index 0 is Numerology and 1 is Signs, and the adapter reads
     * titles, fragments and the count from this list.
     */
    List<TabPagerItem> mTabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedpreferences = getSharedPreferences(NotificationIntentService.MyPREFERENCES, Context.MODE_PRIVATE);
        NotificationEventReceiver.setupAlarm(this);

        mTabs.add(new TabPagerItem("Numerology", new NumerologyFragment()));
        mTabs.add(new TabPagerItem("Signs", new SignsFragment()));
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabs.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position).getTitle();
            }
        });
    }

    private boolean notificationOn() {
        // A missing key reads as "off", and the match ignores case, so a stored "ON" also counts
        // as on.
        return sharedpreferences.getString("val", "off").equalsIgnoreCase("on");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, NOTIFICATION_ITEM, Menu.NONE, "Daily notification")
                .setCheckable(true).setChecked(notificationOn());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == NOTIFICATION_ITEM) {
            // The new state comes from the stored value rather than the item's check mark, so the
            // two cannot drift apart; apply() updates the in-memory preferences at once and writes
            // to disk later.
            boolean on = !notificationOn();
            sharedpreferences.edit().putString("val", on ? "on" : "off").apply();
            item.setChecked(on);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.belnono.daily.free.horoscope.sagittarius.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnono.daily.free.horoscope.sagittarius.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTabsAndSignsGridAndArmsAlarm() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals("Numerology", pager.getAdapter().getPageTitle(0));
        assertEquals("Signs", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(1).getView();
        assertEquals(12, grid.getCount());
        View sagittarius = grid.getChildAt(8);
        assertEquals("Sagittarius", text(sagittarius, R.id.textViewForGrid));
        assertEquals("Nov 22 - Dec 21", text(sagittarius, R.id.dateTextViewForGrid));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void menuSwitchStoresOnThenOff() {
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals("on", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("val", null));
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals("off", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("val", null));
    }
}

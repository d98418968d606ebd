/*
 * Robolectric tests of the main screen: the tabs and the Signs grid, the notification menu switch,
 * and the Numerology tab's date picker, calculate button and the reading screen it opens. Each
 * test starts from a fully set-up MainActivity. Helpers pick a date through the real
 * DatePickerDialog and press calculate, returning whatever activity was started. The reading tests
 * start NumerologySite when a page must load, and leave it off to check the low-connection toast.
 */
package com.belnono.daily.free.horoscope.sagittarius.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belnono.daily.free.horoscope.sagittarius.R;
import com.sun.net.httpserver.HttpServer;

import numerology.NumerologySite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The reading screen's AsyncTask runs at once on this thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent calculate(String name) {
        ((EditText) activity.findViewById(R.id.nameN)).setText(name);
        activity.findViewById(R.id.calculateN).performClick();
        // Returns null when the click started nothing, which the empty-date test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void pickDate(int year, int month, int day) {
        activity.findViewById(R.id.dateN).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field then shows
        // "03/15/94".
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the dialog before the caller reads the date field.
        shadowOf(Looper.getMainLooper()).idle();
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
        // Index 8 follows the sign order of the Signs grid.
        View sagittarius = grid.getChildAt(8);
        assertEquals("Sagittarius", text(sagittarius, R.id.textViewForGrid));
        assertEquals("Nov 22 - Dec 21", text(sagittarius, R.id.dateTextViewForGrid));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void menuSwitchStoresOnThenOff() {
        // Menu.FIRST is the id MainActivity gives its switch item; with no value stored yet, two
        // clicks toggle from off to on and back.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        // "MyPrefs" is read directly, so this assumes it names the same file as
        // NotificationIntentService.MyPREFERENCES.
        assertEquals("on", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("val", null));
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals("off", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("val", null));
    }

    @Test
    public void numerologyGivesSameNumberEachTimeAndShowsReading() throws Exception {
        pickDate(1994, 2, 15);
        assertEquals("03/15/94", text(activity.getWindow().getDecorView(), R.id.dateN));
        Intent first = calculate("Ann");
        assertEquals(Numerology.class.getName(), first.getComponent().getClassName());
        assertEquals("Ann", first.getStringExtra("name"));
        assertEquals(5, first.getIntExtra("luckynum", 0));
        // Repeating the same name and date must give the same number, and a new date gives a
        // different one.
        assertEquals(5, calculate("Ann").getIntExtra("luckynum", 0));
        pickDate(1985, 11, 29);
        assertEquals(1, calculate("Ann").getIntExtra("luckynum", 0));

        // The server starts before the reading screen so its page load succeeds; finally stops it
        // even if an assertion fails, freeing port 80 for later tests.
        HttpServer site = NumerologySite.start();
        try {
            Numerology reading = Robolectric.buildActivity(Numerology.class, first).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = reading.getWindow().getDecorView();
            assertEquals("Ann", text(root, R.id.nameView));
            // For a path ending in 5, NumerologySite picks READINGS['5' - '1'], which is index 4,
            // whose title and text are expected here.
            assertEquals("Number 5: The Traveller", text(root, R.id.dateView));
            assertEquals("Change suits you. Say yes to something new.", text(root, R.id.dataText));
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void pickedDateOutlivesRotation() {
        pickDate(1994, 2, 15);
        // recreate() mimics a configuration change; the date field and the number it yields must
        // survive it.
        activity = controller.recreate().get();
        assertEquals("03/15/94", text(activity.getWindow().getDecorView(), R.id.dateN));
        assertEquals(5, calculate("Ann").getIntExtra("luckynum", 0));
    }

    @Test
    public void emptyDateGivesToastAndOpensNothing() {
        assertNull(calculate("Ann"));
        assertEquals("Enter data in Required Fields", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingWithSiteDownSaysLowConnection() {
        Intent intent = new Intent(activity, Numerology.class).putExtra("name", "Ann").putExtra("luckynum", 5);
        // No server runs here, so the page load fails and the screen reports it with a toast.
        Robolectric.buildActivity(Numerology.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Low Connection. .  Try Again", ShadowToast.getTextOfLatestToast());
    }
}

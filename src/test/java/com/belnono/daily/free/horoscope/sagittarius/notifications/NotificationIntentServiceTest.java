/*
 * Robolectric tests that drive the daily notification from alarm to service. Each alarm test sets
 * the "val" switch, arms the alarm through NotificationEventReceiver, fires it, and checks what
 * the notification manager holds. fireAlarm carries those shared steps. The tests then check the
 * posted notification, its content and delete intents, and that a boot broadcast arms the alarm.
 */
package com.belnono.daily.free.horoscope.sagittarius.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnono.daily.free.horoscope.sagittarius.broadcast_receivers.NotificationEventReceiver;
import com.belnono.daily.free.horoscope.sagittarius.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentServiceTest {

    Application app = RuntimeEnvironment.getApplication();
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Fires the daily alarm and runs the service intent that the receiver starts. */
    private void fireAlarm(String val) throws Exception {
        app.getSharedPreferences(NotificationIntentService.MyPREFERENCES, Context.MODE_PRIVATE)
                .edit().putString("val", val).commit();
        NotificationEventReceiver.setupAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarm.operation.send();
        // Sending only queues the broadcast; idling the main looper delivers it to the receiver,
        // which records a started service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric records started services without running them, so the test builds the
        // service and calls onHandleIntent itself.
        Robolectric.buildService(NotificationIntentService.class, service).create().get().onHandleIntent(service);
    }

    @Test
    public void alarmPostsNotificationWhenOnAndItOpensMainActivity() throws Exception {
        fireAlarm("on");
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // The delete intent must reach the service through the receiver, which again needs the
        // looper to idle before the started service is recorded.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ACTION_DELETE", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void alarmPostsNothingWhenOff() throws Exception {
        fireAlarm("off");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void bootCompletedArmsTheAlarm() {
        // This passes only if some receiver of the boot broadcast arms the alarm, which is what
        // the assertion checks.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}

/*
 * Schedules a repeating 9:00 alarm and turns each broadcast it receives (the alarm, or the
 * notification's delete) into a service intent for NotificationIntentService. setupAlarm and
 * getDeleteIntent both build their PendingIntent through getBroadcast, which targets this same
 * receiver with an action string. onReceive then matches that action to pick the service intent to
 * start.
 */
package com.belnono.daily.free.horoscope.sagittarius.broadcast_receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.belnono.daily.free.horoscope.sagittarius.notifications.NotificationIntentService;

import java.util.Calendar;

/**
 * Receives the daily alarm and the notification's delete broadcast, and hands each to
 * NotificationIntentService while holding a wake lock.
 */
public class NotificationEventReceiver extends WakefulBroadcastReceiver {

    private static final String ACTION_START_NOTIFICATION_SERVICE = "ACTION_START_NOTIFICATION_SERVICE";
    private static final String ACTION_DELETE_NOTIFICATION = "ACTION_DELETE_NOTIFICATION";

    public static void setupAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First at the next 9:00, then daily. Arming again replaces the earlier alarm, as the
        // pending intent is the same.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Example: called at 10:30, the calendar holds today 9:00:00, which has already passed, so
        // it moves to tomorrow 9:00; called at 8:00, it stays at today 9:00.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // RTC_WAKEUP fires at the wall-clock time even if the device is asleep, and INTERVAL_DAY
        // repeats it once a day from that first time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, getBroadcast(context, ACTION_START_NOTIFICATION_SERVICE));
    }

    public static PendingIntent getDeleteIntent(Context context) {
        return getBroadcast(context, ACTION_DELETE_NOTIFICATION);
    }

    private static PendingIntent getBroadcast(Context context, String action) {
        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.setAction(action);
        // Both actions use request code 0, yet their PendingIntents stay distinct because intent
        // matching compares the action; FLAG_UPDATE_CURRENT keeps one PendingIntent per action and
        // refreshes its extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent serviceIntent = null;
        // Calling equals on the constant keeps a null action from throwing; any other or missing
        // action leaves serviceIntent null, so nothing is started.
        if (ACTION_START_NOTIFICATION_SERVICE.equals(action)) {
            serviceIntent = NotificationIntentService.createIntentStartNotificationService(context);
        } else if (ACTION_DELETE_NOTIFICATION.equals(action)) {
            serviceIntent = NotificationIntentService.createIntentDeleteNotification(context);
        }
        if (serviceIntent != null) {
            startWakefulService(context, serviceIntent);
        }
    }
}

/*
 * Broadcast receiver that schedules the notification alarm through
 * NotificationEventReceiver.setupAlarm on every broadcast it gets, without checking the intent's
 * action or extras.
 */
package com.belnono.daily.free.horoscope.sagittarius.broadcast_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationServiceStarterReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Set the alarm here.
        NotificationEventReceiver.setupAlarm(context);
    }
}

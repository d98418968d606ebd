/*
 * IntentService that reads the "val" entry from the private "MyPrefs" preferences on each intent
 * it handles. For an ACTION_START intent, a value of "on" makes it post one notification that
 * opens MainActivity when tapped and sends NotificationEventReceiver's delete intent when
 * dismissed. The static factories build the explicit intents that carry the action. Every run ends
 * by completing the wakeful intent, whatever action arrived.
 */
package com.belnono.daily.free.horoscope.sagittarius.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.belnono.daily.free.horoscope.sagittarius.R;
import com.belnono.daily.free.horoscope.sagittarius.broadcast_receivers.NotificationEventReceiver;
import com.belnono.daily.free.horoscope.sagittarius.ui.activity.MainActivity;

public class NotificationIntentService extends IntentService {

    /**
     * Notifications posted with the same ID replace one another, so at most one of these is shown
     * at a time.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String ACTION_START = "ACTION_START";
    private static final String ACTION_DELETE = "ACTION_DELETE";


    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences.Editor editor;


    /**
     * IntentService names its worker thread with this string.
     */
    public NotificationIntentService()
    {
        super(NotificationIntentService.class.getSimpleName());
    }


    /**
     * The only action onHandleIntent acts on.
     */
    public static Intent createIntentStartNotificationService(Context context)
    {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_START);
        return intent;
    }


    public static Intent createIntentDeleteNotification(Context context)
    {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_DELETE);
        return intent;
    }


    @Override
    protected void onHandleIntent(Intent intent)
    {
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // When the key is absent the value is "off", so nothing is posted until "on" has been
        // stored. The comparisons ignore case, and any other value falls through both branches
        // without doing anything.
        String val = sharedpreferences.getString("val", "off");

        Log.d(getClass().getSimpleName(), "onHandleIntent, started handling a notification event");
        try {
            String action = intent.getAction();

            if (ACTION_START.equals(action))
            {
                if(val.equalsIgnoreCase("on")){
                    Log.d("AAA","Serivce Started");
                    processStartNotification();
                }
                else if(val.equalsIgnoreCase("off")){
                    Log.d("AAA","Serivce Stopped");

                }
            }
        }
        finally
        {
            // In the finally block, so the wake lock taken by
            // WakefulBroadcastReceiver.startWakefulService is released even if handling throws.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }


    private void processDeleteNotification(Intent intent) {
    }


    private void processStartNotification()
    {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("Daily Horoscope Notification Alert. . .!")
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("Daily Horoscope");

        // The request code is fixed at 1, so FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes its extras.
        Intent mainIntent = new Intent(this, MainActivity.class);

        // Pending intent for when notification is clicked
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // Pending intent for when the notification is deleted
        builder.setDeleteIntent(NotificationEventReceiver.getDeleteIntent(this));

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}

package com.zentetec.viewtaka.utils;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zentetec.viewtaka.R;

public class Notice {
    /**
     * The welcome notification, on a channel of its own so that it leaves the task channel's
     * settings to the alarm receivers.
     */
    public static void welcome(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating an existing channel again keeps the user's settings for it; only its name may
        // change.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("welcome", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Welcome").build());
        // Uses id 1, so a second welcome replaces the first instead of stacking.
        manager.notify(1, new NotificationCompat.Builder(context, "welcome")
                .setSmallIcon(R.drawable.notification_logo)
                .setContentTitle("Welcome")
                .setContentText("Do the tasks and earn, then withdraw your balance.")
                .build());
    }

    /**
     * The notification of a finished task. Callers pass the task's point, but AlarmReceiver1 shows
     * its own fixed text.
     */
    public static void showSimpleNotificaion(Context context, String text) {
        AlarmReceiver1.showSimpleNotificaion(context, text);
    }

    /**
     * Same as showSimpleNotificaion; the text is ignored in the same way.
     */
    public static void showTaaskNotificaion(Context context, String text) {
        AlarmReceiver1.showSimpleNotificaion(context, text);
    }
}

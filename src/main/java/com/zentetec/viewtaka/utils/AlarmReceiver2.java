/*
 * Handles its broadcast by showing a short toast with a fixed message and then posting a
 * high-priority notification with fixed title and body text. The steps mirror AlarmReceiver1, with
 * different wording and a private instance helper instead of a public static one.
 */
package com.zentetec.viewtaka.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zentetec.viewtaka.R;

import java.util.Random;

public class AlarmReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Toast.makeText(context, "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u099c \u09b6\u09c7\u09b7 !!, \u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8 \u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995\u099f\u09bf \u0995\u09c7\u099f\u09c7 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09b8\u09be\u09ac\u09ae\u09bf\u099f \u0995\u09b0\u09c1\u09a8 \u0964", Toast.LENGTH_SHORT).show();
        showNotification(context, "Alarm Triggered", "Your alarm has been triggered!");

    }

    /**
     * Shares the channel id my_channel_id_01 with AlarmReceiver1. Whichever receiver runs first
     * creates the channel, and both create it with identical settings, so the result does not
     * depend on which runs first.
     */
    private void showNotification(Context context, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel("my_channel_id_01") == null)
            {
                NotificationChannel channel = new NotificationChannel(
                        "my_channel_id_01",
                        "Channel Title",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("[Channel description]");
                channel.enableVibration(true);
                // The channel uses the same on/off millisecond pattern as the builder below: 100
                // off, 1000 on, 200 off, 340 on.
                channel.setVibrationPattern(new long[]{100, 1000, 200, 340});
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(channel);
            }
        }

        // setPriority and setVibrate govern alerting only below Android 8.0; from 8.0 on, the
        // channel's importance and pattern apply instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01")
                .setSmallIcon(R.drawable.notification_logo)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentTitle("\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u099c \u09b6\u09c7\u09b7 !!")
                .setContentText("\u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8 \u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995\u099f\u09bf \u0995\u09c7\u099f\u09c7 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09b8\u09be\u09ac\u09ae\u09bf\u099f \u0995\u09b0\u09c1\u09a8  \u0964 ")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{100,1000,200,340})
                .setAutoCancel(false)
                .setTicker("Nofiication");
        // Random ids keep successive notifications from overwriting each other, though any int,
        // negative included, may be drawn.
        NotificationManagerCompat.from(context).notify(new Random().nextInt(), builder.build());
    }
}

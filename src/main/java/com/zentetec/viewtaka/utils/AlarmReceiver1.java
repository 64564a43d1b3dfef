/*
 * On each broadcast, onReceive shows a short toast with a fixed message and then calls the static
 * helper. The helper makes sure the channel my_channel_id_01 exists on Android 8.0 and later, then
 * builds and posts a high-priority notification with fixed title and body text. Being public and
 * static, the helper can be called without a receiver instance.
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

public class AlarmReceiver1 extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Toast for feedback
        Toast.makeText(context, "\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !! , \u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8 \u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995\u099f\u09bf \u0995\u09c7\u099f\u09c7 \u0985\u09a8\u09cd\u09af \u099f\u09be\u09b8\u09cd\u0995\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8 \u0964 ", Toast.LENGTH_SHORT).show();
        // Show notification
        showSimpleNotificaion(context, "Alarm Triggered");
    }

    /**
     * The channel is created only when absent, because Android keeps an existing channel's
     * settings. The importance and vibration chosen at first creation stay in force for later
     * calls, including those from AlarmReceiver2, which uses the same id.
     */
    public static void showSimpleNotificaion(Context context, String text){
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
                // Android reads the pattern as alternating off/on durations in milliseconds: wait
                // 100, vibrate 1000, wait 200, vibrate 340.
                channel.setVibrationPattern(new long[]{100, 1000, 200, 340});
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(channel);
            }
        }

        // Below Android 8.0 there is no channel, so the builder's own priority and vibration
        // decide how the notification alerts. setAutoCancel(false) leaves the notification in
        // place when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01")
                .setSmallIcon(R.drawable.notification_logo)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentTitle("\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !!")
                .setContentText("\u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8 \u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995\u099f\u09bf \u0995\u09c7\u099f\u09c7 \u0985\u09a8\u09cd\u09af \u099f\u09be\u09b8\u09cd\u0995\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8 \u0964 ")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{100,1000,200,340})
                .setAutoCancel(false)
                .setTicker("Nofiication");
        // A fresh random id on each call means a new notification rarely replaces an earlier one,
        // so repeated alarms stack in the shade.
        NotificationManagerCompat.from(context).notify(new Random().nextInt(), builder.build());

    }
}

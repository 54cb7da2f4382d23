/*
 * Posts the app's reminder notifications: onReceive shows the reminder text with a tap that opens
 * MainActivity, and MoreThemesReceiver reuses the static notify for its own text and screen.
 */
package com.zalvabex.zipper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Fires 10 minutes after the first launch and reminds the user to try the zipper lock screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        notify(context, R.string.reminder_text, MainActivity.class);
    }

    // Posts one notification titled with the app's name; a tap on it opens screen.
    static void notify(Context context, int text, Class<?> screen) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From Android O a notification without a channel is dropped, so the channel is created,
        // which adds nothing new when it already exists, and is set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("reminders",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("reminders");
        }
        Intent open = new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(text))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
                .setAutoCancel(true);
        // The text's resource id is the notification id, so a second post of the same text
        // replaces the first while the other reminder stays.
        manager.notify(text, builder.build());
    }
}

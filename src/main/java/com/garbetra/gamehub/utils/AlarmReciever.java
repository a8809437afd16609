/*
 * Builds and posts a notification each time the broadcast arrives. It inflates a custom
 * RemoteViews layout and fills its text and image only on API 23 and below. On API 26 and above it
 * also registers the notification channel. Tapping the notification opens OneSplashActivity with
 * an exit_dialog extra through a task back stack. The layout is held in a public static field, so
 * it stays reachable after onReceive returns and is replaced on each broadcast.
 */
package com.garbetra.gamehub.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneSplashActivity;

public class AlarmReciever extends BroadcastReceiver {
    public static RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        // On API 23 and below the title, text and button image are set here. Above that, the
        // layout is posted with only what its layout file defines.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) { // API 23
            remoteViews.setTextViewText(R.id.title, "Click here & CLAIM COINS");
            remoteViews.setTextViewText(R.id.text, "1. Play a game ➡➡ 2. Visit Sponsors AD on EXIT ➡➡ 3. Receive COINS.");
            remoteViews.setImageViewResource(R.id.bigbutton, R.drawable.trans_pixel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26
            //YOU MUST CREATE CHANNEL ID FOR ANDROID >= 26 OTHERWISE NOTIFICATION WILL NOT APPEAR.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            // Calling this on every broadcast with the same id keeps a single channel named
            // channel-01.
            notificationManager.createNotificationChannel(notificationChannel);
            Log.d("Called", "Called---- 1");

        }
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notif");

        // This channel id must match the one created above, or the post will not show on API 26
        // and above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01");
        notificationBuilder.setSmallIcon(R.drawable.ic_notif2);
        // custom notification layout
        notificationBuilder.setContent(remoteViews);
        // 16 is Notification.FLAG_AUTO_CANCEL
        notificationBuilder.setAutoCancel(true);


        Intent eintent = new Intent(context, OneSplashActivity.class);
        eintent.putExtra("exit_dialog", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(eintent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each broadcast.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );


        notificationBuilder.setContentIntent(resultPendingIntent);
        // The id 5 is fixed, so each post replaces any earlier notification with that id that is
        // still shown.
        notificationManager.notify(5, notificationBuilder.build());
        Log.d("Called", "Called---- 2");
    }
}

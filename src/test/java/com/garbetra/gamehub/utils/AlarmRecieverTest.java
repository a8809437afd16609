/*
 * Calls AlarmReciever.onReceive directly with an empty intent and checks that it creates the
 * notification channel, posts notification 5, and makes a tap open OneSplashActivity asking for
 * the exit dialog.
 */
package com.garbetra.gamehub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garbetra.gamehub.activities.OneSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmRecieverTest {

    @Test
    public void reminderIsPostedAndOpensTheSplashWithExitDialog() {
        Context context = RuntimeEnvironment.getApplication();
        new AlarmReciever().onReceive(context, new Intent());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before the notification is posted to it on Android 8 and later.
        assertNotNull(manager.getNotificationChannel("channel-01"));
        Notification notification = shadowOf(manager).getNotification(5);
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OneSplashActivity.class.getName(), tap.getComponent().getClassName());
        // The default false makes the test fail when the extra is missing, not only when it is
        // false.
        assertTrue(tap.getBooleanExtra("exit_dialog", false));
    }
}

/*
 * Checks two behaviours of the main screen that depend on state set before it is built. A
 * switched-on announcement must show its dialog with a close button that is enabled only after the
 * main looper has advanced five seconds. With a logged-in user, the redeem menu item must open
 * Recycler and carry the user's coin count. MainActivity's static login fields outlive a test, so
 * tearDown puts them back to "Not Login".
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // userId and loginStatus are statics and survive into the next test in the same JVM, so
        // they are restored here.
        MainActivity.userId = "Not Login";
        MainActivity.loginStatus = "Not Login";
    }

    @Test
    public void announcementClosesOnlyAfterTheWait() {
        TestBackend.start();
        AppController app = AppController.getInstance();
        // The announcement fields are set before the activity is built, because the dialog is
        // shown during setup.
        app.announcementSwitch = "1";
        app.announcementTitle = "Welcome";
        app.announcementContent = "Play and earn";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Welcome", ((TextView) dialog.findViewById(R.id.tvAnnouncementTitle)).getText().toString());
        // The close button starts disabled, so the user cannot dismiss the announcement at once.
        assertFalse(activity.closeButton.isEnabled());

        // Advancing the main looper's clock by five seconds runs the delayed step that enables the
        // button. A shorter advance would leave it disabled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(activity.closeButton.isEnabled());
        activity.closeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuOpensTheRedeemListWithTheUsersCoins() {
        TestBackend.reset();
        // These statics and the coin value must be set before setup, because the activity reads
        // them as it is created.
        MainActivity.userId = "1";
        MainActivity.loginStatus = "09170000001";
        AppController.getInstance().userCoin = "1500";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_redeem);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recycler.class.getName(), next.getComponent().getClassName());
        // The coin value set on AppController ("1500") is passed on as the "user_coin" extra.
        assertEquals("1500", next.getStringExtra("user_coin"));
    }
}

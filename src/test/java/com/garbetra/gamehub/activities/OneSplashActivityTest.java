/*
 * Runs the splash screen end to end against TestBackend for four startup outcomes. launch stores a
 * mobile in USER_LOGIN, or removes it when null, then builds the splash. A known user ends on
 * MainActivity with settings and user data copied into AppController and MainActivity's statics. A
 * blocked user gets a toast and the app closes. Maintenance mode and an unreachable server each
 * show an AlertDialog whose positive button finishes the splash. The unreachable-server dialog
 * also relaunches the splash. The backend is reset before and after every test, and the login
 * statics after.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class OneSplashActivityTest {

    /**
     * The application context is used to write preferences before the activity exists.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        // Resetting again after the test keeps settings changed here, such as the maintenance
        // switch, out of other test classes.
        TestBackend.reset();
        MainActivity.userId = MainActivity.loginStatus = "Not Login";
    }

    private OneSplashActivity launch(String mobile) {
        // Passing null to putString removes the key, so launch(null) starts with no logged-in
        // user.
        context.getSharedPreferences("USER_LOGIN", Context.MODE_PRIVATE).edit().putString("mobile", mobile).commit();
        return Robolectric.buildActivity(OneSplashActivity.class, new Intent(context, OneSplashActivity.class)).setup().get();
    }

    private AlertDialog awaitDialog() {
        // The dialog is opened from an asynchronous response, so the wait is for one that is both
        // created and showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // AlertDialog shows its message in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loggedInLaunchOpensMainWithTheUsersValues() {
        OneSplashActivity splash = launch("09170000001");
        // peek is used so the intent stays queued for the check below.
        TestBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppController app = (AppController) splash.getApplication();
        assertEquals("09170000001", app.userUsername);
        assertEquals("Juan", app.userFirstname);
        // the settings and user-data rows reach the fields the screens read
        assertEquals("2", app.adsNetworks);
        assertEquals("1", app.admobInterstitialSwitch);
        assertEquals("1", app.interstitialGameExitSwitch);
        assertEquals("0", app.debugging);
        assertEquals("0", app.maintenanceSwitch);
        assertEquals("1", app.versionCode);
        assertEquals("FAN_BANNER_SQUARE", app.sponsorUrl);
        assertEquals("Top games this week", app.topicTitle);
        assertEquals("1", app.userId);
        assertEquals("1500", app.userCoin);
        assertEquals("juan@example.com", app.userEmail);
        assertEquals("avatar_1.png", app.userImage);
        assertEquals("5", app.playGameCoin);
        assertEquals("100", app.withdrawalCoinMinimum);
        assertEquals("0.01", app.priceOfEachCoin);
        assertEquals("3600", app.playGameExp);
        // retryCount and interstitialDelay are ints, unlike the string fields above, so they are
        // compared as numbers.
        assertEquals(60000, app.retryCount);
        assertEquals(1, app.interstitialDelay);
        assertEquals("Welcome to Game Hub", app.announcementTitle);
        assertEquals("Leave the game now? Your play time so far still counts.", app.exitMessage);
        assertEquals("1", MainActivity.userId);
        assertEquals("09170000001", MainActivity.loginStatus);
        assertEquals("1", context.getSharedPreferences("USER_LOGIN", 0).getString("user_id", null));
        assertTrue(splash.isFinishing());
        // the consent answer (personalized) started the ad network
        assertEquals("initialize YOUR_APP_KEY, consent true", ShadowLog.getLogsForTag("Appodeal").get(0).msg);
    }

    @Test
    public void blockedAccountShowsTheToastAndLeaves() {
        OneSplashActivity splash = launch("09170000004");
        // The blocked case ends with the splash finishing and no start, so finishing is the signal
        // to wait on.
        TestBackend.await(splash::isFinishing);

        assertEquals(context.getString(R.string.txt_your_account_has_been_blocked_please_contact_administrator),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void maintenanceShowsTheTextWithAButtonThatLeaves() {
        // The settings are changed before launch, because the splash reads them on its first
        // request.
        TestBackend.setSetting("setting_android_maintenance", "1");
        TestBackend.setSetting("setting_text_maintenance", "Back soon.");
        OneSplashActivity splash = launch(null);
        AlertDialog dialog = awaitDialog();
        assertEquals("Back soon.", message(dialog));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        // Leaving maintenance only finishes the splash, so nothing else is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsTheRetryDialog() {
        // Port 1 on the local host refuses the connection, so every request fails as it would with
        // no network.
        ApiUrls.setBaseUrl("http://127.0.0.1:1/");
        OneSplashActivity splash = launch(null);
        AlertDialog dialog = awaitDialog();
        assertEquals(context.getString(R.string.txt_no_network_connection_found), message(dialog));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        // The retry button finishes this splash and starts a new OneSplashActivity to try again.
        assertEquals(OneSplashActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

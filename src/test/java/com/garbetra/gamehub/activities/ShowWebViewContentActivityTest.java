/*
 * Drives the web game screen under Robolectric against TestBackend. Each test either builds
 * ShowWebViewContentActivity from a hand-made intent or takes the intent a content detail screen
 * started when its Run button was tapped. It then advances the main looper's clock so the screen's
 * timed dialogs and ads fire. Ads are driven by hand through simulateClick, simulateWatchToEnd and
 * simulateClose, and coin balances and reported play time are read back from TestBackend to see
 * what the screen sent. Every test resets the backend first, and the one that sets the static
 * AdSettings.noFill restores it in finally.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdSettings;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AlarmReciever;
import com.garbetra.gamehub.utils.AppController;

import app.ApiUrls;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShowWebViewContentActivityTest {

    /**
     * Runs resetMainScreen both before and after every test, so each test starts from that reset
     * and leaves it behind whatever order JUnit picks.
     */
    @Before
    @After
    public void fresh() {
        OneContentLinkActivityTest.resetMainScreen();
    }

    @Test
    public void guestPlaysLinksLeaveTheAppErrorsShowThePageAndBackShowsTheInterstitial() {
        TestBackend.reset();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        app.adsNetworks = "2"; // as the settings set them: Audience Network, interstitial on game exit
        app.interstitialGameExitSwitch = "1";
        // The URL is compared verbatim with the WebView's last load below, so the activity must
        // load contentUrl without changing it.
        String url = ApiUrls.baseUrl + "games/2";
        Intent intent = new Intent(app, ShowWebViewContentActivity.class).putExtra("contentTitle", "Block Drop")
                .putExtra("contentUrl", url).putExtra("contentOrientation", "2").putExtra("contentCached", "0");
        ShowWebViewContentActivity activity = Robolectric.buildActivity(ShowWebViewContentActivity.class, intent).setup().get();
        // The extra contentOrientation "2" is expected to lock the screen to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        // The client is taken from the shadow so its callbacks can be called directly, as the
        // WebView would on a link tap or a failed load.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Each row holds the tapped link, the action of the intent it should start, and the
        // package that intent should be pinned to; null means no package is set.
        String[][] links = {{"tel:0917", Intent.ACTION_DIAL, null}, {"sms:0917", Intent.ACTION_SENDTO, null},
                {"mailto:help@example.com", Intent.ACTION_SENDTO, null},
                {"https://instagram.com/gamehub", Intent.ACTION_VIEW, "com.instagram.android"},
                {"https://t.me/gamehub", Intent.ACTION_VIEW, "org.telegram.messenger"},
                {"external:https://example.com/", Intent.ACTION_VIEW, null}};
        for (String[] link : links) {
            // True means the WebView does not load the link itself, because the activity handled
            // it.
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, link[0]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own link started; a link that starts nothing fails on the null.
            Intent out = shadowOf(app).getNextStartedActivity();
            assertEquals(link[1], out.getAction());
            // Only the prefix "external:" is stripped; the other links must reach the intent's
            // data unchanged.
            assertEquals(link[0].replace("external:", ""), out.getDataString());
            assertEquals(link[2], out.getPackage());
        }
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the page shown must switch to the bundled error
        // asset.
        client.onReceivedError(activity.webView, -2, "host lookup", url);
        assertEquals("file:///android_asset/error.html", shadowOf(activity.webView).getLastLoadedUrl());

        // Draining the looper lets the interstitial finish loading before back is pressed, which
        // the next assertion checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.interstitialAd.isAdLoaded());
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The exit dialog's confirm button starts disabled; the two-second idle below runs the
        // delayed work before the tap.
        assertFalse(exit.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.interstitialAd.isAdLoaded()); // shown
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playOpensForAUserWhosePlayTimeWasNeverFetched() throws JSONException {
        TestBackend.reset();
        // interstitials off: content detail does not ask for the user's play time ("currency")
        TestBackend.setSetting("admob_setting_interstitial_status", "0");
        OneContentLinkActivityTest.loginAs("09170000002");
        OneContentLinkActivity detail = OneContentLinkActivityTest.open("1");
        // Run is tapped without waiting for the play time, so the play screen opens while
        // userGameUsage was never fetched.
        detail.showContentButton.performClick();
        ShowWebViewContentActivity activity = Robolectric.buildActivity(ShowWebViewContentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // An unfetched play time must count as zero, and the play timer must still start.
        assertEquals(0, activity.savedUsageTime);
        assertTrue(activity.timerRunning);
    }

    @Test
    public void loggedInPlayIsRewardedAfterTheSponsorVideoAndReportedOnStop() throws JSONException {
        TestBackend.reset();
        AppController app = OneContentLinkActivityTest.loginAs("09170000002");
        OneContentLinkActivity detail = OneContentLinkActivityTest.open("1");
        // Waits for both the user's play time and the detail's reward time, so the play screen
        // opens with the fetched values, unlike the test above.
        TestBackend.await(() -> app.userGameUsage != null && detail.updateCoinTime != null);
        detail.showContentButton.performClick();
        ActivityController<ShowWebViewContentActivity> controller =
                Robolectric.buildActivity(ShowWebViewContentActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ShowWebViewContentActivity activity = controller.get();

        // the daily alarm is set for AlarmReciever's reminder
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The alarm's PendingIntent must target AlarmReciever; peekNextScheduledAlarm leaves the
        // alarm scheduled.
        assertEquals(AlarmReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // after the play time (setting_check_gameplay_reward) the reward dialog offers the video
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reward dialog is taken right after the 60 seconds, but its button is read only after
        // five more seconds on the main looper.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Button claim = reward.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Claim Now", claim.getText().toString());
        claim.performClick();
        ShadowLooper.idleMainLooper();
        // Completion is reported before close, the order an ad SDK uses, so the screen sees a
        // finished video when it closes.
        activity.rewardedVideoAd.simulateWatchToEnd();
        activity.rewardedVideoAd.simulateClose();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The reward dialog may still be the latest dialog, so the wait asks for a different
        // AlertDialog by reference.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != reward);
        Dialog congratulation = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) congratulation.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Congratulations! We have added 5 coins"));
        // The account started at 40 coins, so the 5-coin reward gives 40 + 5 = 45; the exit test's
        // 2 coins give 42 from the same start.
        assertEquals("45", TestBackend.get("api/user_coins?user_id=2"));

        // leaving reports the play time, on top of the 120000 ms the user had
        controller.pause().stop();
        // Stopping the screen sends the play time; the wait polls api/currency until it exceeds
        // the 120000 ms the account already had.
        TestBackend.await(() -> Long.parseLong(TestBackend.post("api/currency", "user_id", "2")) > 120000);
    }

    /** Logs in, opens the content detail of Space Blaster once it has the play time, and taps Run. */
    private static ActivityController<ShowWebViewContentActivity> play(String mobile) throws JSONException {
        AppController app = OneContentLinkActivityTest.loginAs(mobile);
        OneContentLinkActivity detail = OneContentLinkActivityTest.open("1");
        TestBackend.await(() -> app.userGameUsage != null && detail.updateCoinTime != null);
        detail.showContentButton.performClick();
        // Returns the controller after setup, not the activity, so callers can still drive pause,
        // stop and destroy.
        return Robolectric.buildActivity(ShowWebViewContentActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup();
    }

    /**
     * Reads the AlertDialog's message view; a dialog without android.R.id.message throws
     * NullPointerException here.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aFirstPlayIsCreditedAtOnceAndAVideoWithinTheHourOnlyCloses() throws JSONException {
        TestBackend.reset();
        ShowWebViewContentActivity activity = play("09170000001").get(); // play time "0"
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // With a play time of "0" the reward comes after two seconds, without any video being
        // watched.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("Congratulations! We have added 5 coins"));
        // Account 1 holds 1500 coins, so the first-play reward gives 1500 + 5 = 1505.
        assertEquals("1505", TestBackend.get("api/user_coins?user_id=1"));

        // the sponsor video after the play time: verified, but the play reward's hour is still running
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activity.rewardedVideoAd.simulateWatchToEnd();
        activity.rewardedVideoAd.simulateClose();
        // Closing the watched video shows the progress dialog while its verification goes to the
        // backend.
        assertTrue(activity.pDialog.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestBackend.await(() -> !activity.pDialog.isShowing());
        // The verified video credits nothing inside the hour, so the balance stays at 1505.
        assertEquals("1505", TestBackend.get("api/user_coins?user_id=1"));
    }

    @Test
    public void anExitInterstitialClickCreditsTheCoinsItTells() throws JSONException {
        TestBackend.reset();
        ShowWebViewContentActivity activity = play("09170000002").get();
        ((AppController) activity.getApplication()).interstitialGameExitSwitch = "1"; // as the settings set it: interstitial on game exit
        // One second of play, then back, so the exit dialog appears before any play reward dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only a click is simulated, no close; the 2 coins come from the click alone: 40 + 2 = 42.
        activity.interstitialAd.simulateClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You got rewarded with 2 coins."));
        assertEquals("42", TestBackend.get("api/user_coins?user_id=2"));
    }

    @Test
    public void playOnTheNoVideoDialogThenLeavingEndsTheScreensTimers() throws JSONException {
        TestBackend.reset();
        AdSettings.noFill = true; // no sponsor video to be had
        // AdSettings.noFill is static, so finally resets it even when an assertion fails, keeping
        // fills for later tests.
        try {
            ActivityController<ShowWebViewContentActivity> controller = play("09170000002");
            AppController app = (AppController) controller.get().getApplication();
            ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
            AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
            // Without a video the reward dialog offers Retry instead of Claim Now.
            assertEquals("Retry", reward.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            reward.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Play"
            // The screen is destroyed before the clock runs two hours, so any schedule still bound
            // to it would fire.
            controller.pause().stop().destroy();
            // the hour's schedule of the closed screen no longer runs
            ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
            // The hourly schedule would set app.vibration; false shows it stopped with the screen.
            assertFalse(app.vibration);
        } finally {
            AdSettings.noFill = false;
        }
    }
}

/*
 * Covers the content detail screen, and holds helpers the other activity tests share. loginAs does
 * what a splash with a stored mobile does: it feeds the backend's user-data row to
 * UserDataListener, so AppController and MainActivity's statics hold that user. open builds the
 * screen for a content id and waits until its detail has loaded. resetMainScreen returns
 * MainActivity's statics to their logged-out, no-interstitial values, and runs before and after
 * every test here and in the classes that call it. The tests cover the detail fields, the run
 * button, bookmarking, comment access for guests and banner choice by ad network.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import app.callbacks.UserDataListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OneContentLinkActivityTest {

    /** Logs in as the splash does with a stored mobile: the backend's user data through UserDataListener. */
    public static AppController loginAs(String mobile) throws JSONException {
        // Only get() is called, so no lifecycle step runs and the splash's own startup never sends
        // requests. The listener below drives it instead.
        OneSplashActivity splash = Robolectric.buildActivity(OneSplashActivity.class).get();
        splash.getSharedPreferences("USER_LOGIN", 0).edit().putString("mobile", mobile).commit();
        splash.loginStatus = mobile;
        // The backend's JSON for this mobile goes straight into the listener, so the login
        // completes without waiting on a request.
        new UserDataListener(splash).onResponse(new JSONArray(TestBackend.get("api/user_data?user_username=" + mobile)));
        // the splash goes on to the main screen
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The returned application holds the values the listener set. Callers read them to build
        // intents as the main screen would.
        return (AppController) splash.getApplication();
    }

    static OneContentLinkActivity open(String contentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneContentLinkActivity.class)
                .putExtra("contentId", contentId);
        OneContentLinkActivity activity = Robolectric.buildActivity(OneContentLinkActivity.class, intent).setup().get();
        // Both the title field and the run button's listener are set once the detail response
        // arrives, so waiting on both means the screen is ready to click.
        TestBackend.await(() -> activity.contentTitle != null && activity.showContentButton.hasOnClickListeners());
        return activity;
    }

    /** The main screen's statics as a new process has them: logged out, no interstitial yet. */
    public static void resetMainScreen() {
        MainActivity.userId = "Not Login";
        MainActivity.loginStatus = "Not Login";
        // Clearing the interstitial statics stops an ad created in one test from being shown in
        // the next.
        MainActivity.interstitialEnabled = false;
        MainActivity.interstitialAd = null;
    }

    @Before
    @After
    public void fresh() {
        resetMainScreen();
    }

    @Test
    public void contentDetailFillsTheScreenAndRunOpensThePlayScreen() {
        TestBackend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneContentLinkActivity.class)
                .putExtra("contentId", "1");
        OneContentLinkActivity activity = Robolectric.buildActivity(OneContentLinkActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_one_content_title);
        TextView average = activity.findViewById(R.id.txt_rate_average);
        AppController app = (AppController) activity.getApplication();
        // Title, rating average and sponsorUrl arrive through separate requests. The wait covers
        // all three so the assertions below don't race them.
        TestBackend.await(() -> "Space Blaster".equals(title.getText().toString())
                && average.getText().length() > 0 && app.sponsorUrl != null);

        assertEquals("Action", text(activity, R.id.tv_one_content_category));
        assertEquals("Mar 1, 2024", text(activity, R.id.tv_one_content_date));
        // 1,520 views, or 1,521 when the view this screen reports is counted first
        assertTrue(text(activity, R.id.tv_one_content_viewed).matches("1,52[01]"));
        // the fan_ads placement ids reach the fields the screens read
        assertEquals("FAN_INTERSTITIAL", app.region);
        assertEquals("FAN_INTERSTITIAL_DEFAULT", app.defaultInterstitialPlacementId);

        activity.showContentButton.performClick();
        // Content 1 is the kind that runs inside the app, so the run button opens the web view
        // screen with the content URL and a cached flag of "1".
        Intent run = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWebViewContentActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(activity.contentUrl, run.getStringExtra("contentUrl"));
        assertEquals("1", run.getStringExtra("contentCached"));
    }

    @Test
    public void loggedInUserUnbookmarksAndBookmarksAfterTheCoinCheck() throws JSONException {
        TestBackend.reset();
        AppController app = loginAs("09170000001");
        OneContentLinkActivity activity = open("2");
        String remove = activity.getString(R.string.txt_remove_bookmark);
        // The bookmark title, the hidden progress wheel and userGameUsage each come from a
        // different response. The test waits for all of them before tapping anything.
        TestBackend.await(() -> remove.equals(activity.bookmarkFab.getTitle())
                && activity.progressWheel.getVisibility() == View.GONE && app.userGameUsage != null);
        // the coin-update check and the user's play time ("currency") came back
        assertEquals("0", activity.updateCoinTime);
        assertEquals("0", app.userGameUsage);

        activity.addCommentFab.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), add.getComponent().getClassName());
        // The userId extra is the "1" that loginAs stored for this mobile.
        assertEquals("1", add.getStringExtra("userId"));
        assertEquals("2", add.getStringExtra("contentId"));

        // Content 2 starts bookmarked, so this tap removes the bookmark. The icon and title change
        // at once, before the backend answers.
        activity.bookmarkFab.performClick();
        assertEquals(R.drawable.ic_bookmark_border_white_24dp, shadowOf(activity.bookmarkFab.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.txt_add_bookmark), activity.bookmarkFab.getTitle());
        // the answer reopens the screen with its own intent
        TestBackend.await(() -> activity.isFinishing());
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
        // The backend now reports content 2 as not bookmarked for user 1.
        assertEquals("ContentIsNotBookmark", TestBackend.get("api/bookmark_status?user_id=1&content_id=2"));

        // A fresh screen reads the bookmark state from the backend again, so the add title shows
        // that the removal was stored.
        OneContentLinkActivity again = open("2");
        String addTitle = again.getString(R.string.txt_add_bookmark);
        TestBackend.await(() -> addTitle.equals(again.bookmarkFab.getTitle()));
        again.bookmarkFab.performClick();
        // Bookmarking again sets the filled icon, and the backend then reports the content as
        // bookmarked.
        assertEquals(R.drawable.ic_bookmark_white_24dp, shadowOf(again.bookmarkFab.getDrawable()).getCreatedFromResId());
        TestBackend.await(() -> again.isFinishing());
        assertEquals("ContentIsBookmark", TestBackend.get("api/bookmark_status?user_id=1&content_id=2"));
    }

    @Test
    public void guestOpensCommentsIsAskedToLoginAndAnAppOpensInTheBrowser() {
        TestBackend.reset();
        // No login is done here, so the screen runs as a guest.
        OneContentLinkActivity activity = open("5");

        activity.showCommentFab.performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowComment.class.getName(), comments.getComponent().getClassName());
        assertEquals("5", comments.getStringExtra("contentId"));

        activity.addCommentFab.performClick();
        ShadowLooper.idleMainLooper();
        // The login prompt is searched for as text anywhere under coordinatorLayout, after idling
        // so the message has been posted.
        assertTrue(ShowCommentTest.shows(activity.coordinatorLayout, activity.getString(R.string.txt_please_login_first)));

        // content type 7 (an app) opens its address outside the app
        activity.showContentButton.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(activity.contentUrl, browser.getDataString());
    }

    @Test
    public void bannerFollowsTheAdNetworkSwitch() {
        TestBackend.reset();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // With adsNetworks "2" a banner view is made and added to banner_container, and its card
        // is shown. With "3" no adView exists and the card is hidden.
        app.adsNetworks = "2";
        OneContentLinkActivity fan = open("1");
        assertNotNull(fan.adView);
        assertEquals(1, ((LinearLayout) fan.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.VISIBLE, fan.adCardView.getVisibility());

        app.adsNetworks = "3";
        OneContentLinkActivity appodeal = open("1");
        assertEquals(null, appodeal.adView);
        assertEquals(View.GONE, appodeal.adCardView.getVisibility());
    }

    /**
     * Reads a TextView's text by id, so each detail assertion fits on one line.
     */
    private static String text(OneContentLinkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

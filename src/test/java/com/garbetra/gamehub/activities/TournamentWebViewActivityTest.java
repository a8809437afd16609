/*
 * Checks the path from a tournament's content detail to its page: the detail screen is built for
 * content 3, the test waits until TestBackend's reply turns the button to Run, taps it, and builds
 * TournamentWebViewActivity from the intent that started. That screen must take its title and game
 * URL from the same content.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class TournamentWebViewActivityTest {

    @Test
    public void runningATournamentContentOpensItsPage() {
        TestBackend.reset();
        // content 3 (Road Racer) is a tournament
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OneContentLinkActivity.class)
                .putExtra("contentId", "3");
        OneContentLinkActivity content = Robolectric.buildActivity(OneContentLinkActivity.class, detail).setup().get();
        String run = content.getString(R.string.txt_run);
        // contentEquals compares the button's CharSequence text; the button is tapped only once
        // the reply has arrived.
        TestBackend.await(() -> run.contentEquals(content.showContentButton.getText()));

        content.showContentButton.performClick();
        Intent page = shadowOf(content).getNextStartedActivity();
        // The tournament content starts TournamentWebViewActivity instead of the normal play
        // screen.
        assertEquals(TournamentWebViewActivity.class.getName(), page.getComponent().getClassName());
        TournamentWebViewActivity tournament = Robolectric.buildActivity(TournamentWebViewActivity.class, page)
                .setup().get();
        assertEquals("Road Racer", tournament.getTitle().toString());
        assertEquals(ApiUrls.baseUrl + "games/3", shadowOf(tournament.webView).getLastLoadedUrl());
    }
}

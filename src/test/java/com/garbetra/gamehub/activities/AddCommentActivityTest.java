/*
 * Walks the review screen through its local check and the backend's answers: missing rating, a
 * blank review reward, success, the reward limit, a too-recent review and an unknown user.
 * review() reproduces a full submit, from rating and text through the reward dialog and the
 * rewarded video to the backend's answer. The test calls it for different users in an order that
 * builds up backend state, because the seed is reset only once.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddCommentActivityTest {

    @Before
    @After
    public void fresh() {
        OneContentLinkActivityTest.resetMainScreen();
    }

    /** Opens the screen as content detail does, rates, writes, and watches the video to its end. */
    static AddCommentActivity review(String userId, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("contentId", "1").putExtra("contentTitle", "Space Blaster").putExtra("userId", userId);
        AddCommentActivity activity = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        // Lets the rewarded ad load; submit is enabled only once a video is ready, as the next
        // assertion checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.submitButton.isEnabled()); // a sponsor video is ready
        activity.ratingBar.setRating(4);
        activity.commentInput.setText(text);
        activity.submitButton.performClick();
        AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
        // the coins promised are those the backend credits (reward_coin_write_review)
        assertTrue(((TextView) reward.findViewById(android.R.id.message)).getText().toString().endsWith("claim your 2 coin."));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The simulated video is watched to its end and then closed. The backend's answer is
        // awaited through the progress wheel being hidden again.
        activity.rewardedAd.simulateWatchToEnd();
        activity.rewardedAd.simulateClose();
        TestBackend.await(() -> activity.progressWheel.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void reviewNeedsARatingThenEachAnswerIsHandled() throws JSONException {
        TestBackend.reset();
        // loginAs returns the application, so the test can change its settings fields such as
        // writeReview.
        AppController app = OneContentLinkActivityTest.loginAs("09170000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("contentId", "1").putExtra("userId", "2");
        AddCommentActivity unrated = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // With no rating chosen, the submit is refused with a toast.
        unrated.submitButton.performClick();
        assertEquals(unrated.getString(R.string.txt_please_select_your_rating), ShadowToast.getTextOfLatestToast());
        // with the review reward left blank in the settings, a rated submit opens no dialog
        String reward = app.writeReview;
        app.writeReview = "";
        unrated.ratingBar.setRating(4);
        unrated.submitButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Restores the reward setting so the reviews below open the reward dialog again.
        app.writeReview = reward;

        // User 2's review takes the success path: a toast, then the ShowComment screen is started.
        AddCommentActivity success = review("2", "Loved the boss level.");
        assertEquals(success.getString(R.string.txt_your_comment_sent_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(ShowComment.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertEquals("42", TestBackend.get("api/user_coins?user_id=2")); // 40 + reward_coin_write_review

        // user 3 already has four reviews: stored, but past the rewarded ones
        AddCommentActivity limit = review("3", "Fifth review.");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Success. But you already exceeded"));
        assertTrue(limit.isFinishing());

        // Depends on the review just stored for user 3. The same user reviewing again gets the
        // too-recent answer, which disables the button and labels it Done.
        AddCommentActivity recent = review("3", "Sixth review.");
        assertEquals(recent.getString(R.string.txt_you_sent_review_recently), ShadowToast.getTextOfLatestToast());
        assertFalse(recent.submitButton.isEnabled());
        assertEquals("Done", recent.submitButton.getText().toString());

        // For an unknown user ID the backend fails the request; the screen shows the error text
        // and does not finish.
        AddCommentActivity failed = review("99", "Unknown user.");
        assertEquals("Error: Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
    }
}

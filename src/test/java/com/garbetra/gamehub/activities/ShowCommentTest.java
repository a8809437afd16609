/*
 * Covers the comment list screen and the path from posting a review to seeing it. shows searches a
 * view tree depth-first for a TextView with the given text, and other tests use it to find
 * messages such as snackbars. The paging test scrolls to the end twice to load a second page and
 * then the empty page. The review test drives AddCommentActivity through its reward dialog and
 * rewarded ad, then opens the ShowComment intent it started and checks that the new comment comes
 * first.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShowCommentTest {

    /**
     * The search returns true on the first match. For a leaf that is not a TextView, or an empty
     * ViewGroup, it returns false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsTheFirstPageThenThePageAfterItUntilNoMore() {
        TestBackend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowComment.class)
                .putExtra("contentId", "1").putExtra("contentTitle", "Space Blaster");
        ShowComment activity = Robolectric.buildActivity(ShowComment.class, intent).setup().get();

        // content 1 has six comments, five to a page: scrolled to its end, the list loads the
        // page after the last comment, and then the empty page that tells there are no more
        TestBackend.await(() -> activity.commentList.size() == 5);
        // Scrolling 10000 pixels reaches the end of the list whatever the row heights are, which
        // starts the next-page load.
        activity.commentRecycler.scrollBy(0, 10000);
        TestBackend.await(() -> activity.commentList.size() == 6);
        activity.commentRecycler.scrollBy(0, 10000);
        String noMore = activity.getString(R.string.txt_no_more_result);
        TestBackend.await(() -> shows(activity.rootLayout, noMore));
        // Index 4 is the last comment of the first page.
        assertEquals("Fun but short.", activity.commentList.get(4).text);
        // lastCommentId is the id the next page starts after. After the second page it is "1", the
        // last comment loaded.
        assertEquals("1", activity.lastCommentId);
        // Position 5 is the sixth comment, from the second page. It is already bound, because the
        // list was scrolled to its end.
        TextView lastText = activity.commentRecycler.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.tv_comment_text);
        assertEquals("Great shooter!", lastText.getText().toString());
    }

    @Test
    public void reviewPostedInAddCommentAppearsInShowComment() {
        TestBackend.reset();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        app.writeReview = "2"; // as the user data sets it
        Intent intent = new Intent(app, AddCommentActivity.class)
                .putExtra("contentId", "2").putExtra("contentTitle", "Block Drop").putExtra("userId", "1");
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        // The submit button is enabled only after the screen's startup request returns, so
        // clicking earlier would do nothing.
        TestBackend.await(() -> add.submitButton.isEnabled());
        add.ratingBar.setRating(4);
        add.commentInput.setText("Nice puzzles");
        add.submitButton.performClick();

        // the reward dialog offers the sponsor video a second later; the user watches it to its end
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is pressed only after the one-second delay has run on the main
        // looper.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The ad is watched to the end and then closed. The review goes on only after the close,
        // so both calls are needed.
        add.rewardedAd.simulateWatchToEnd();
        add.rewardedAd.simulateClose();

        TestBackend.await(add::isFinishing);
        // On finishing, AddCommentActivity starts ShowComment, and that intent is reused to open
        // the list.
        Intent next = shadowOf(add).getNextStartedActivity();
        ShowComment show = Robolectric.buildActivity(ShowComment.class, next).setup().get();
        TestBackend.await(() -> !show.commentList.isEmpty());
        assertEquals("Nice puzzles", show.commentList.get(0).text);
        // setRating(4) is stored as a float, so the rating reads back as "4.0".
        assertEquals("4.0", show.commentList.get(0).rating);
    }
}

/*
 * Handles the server's plain-text reply to a comment submission from AddCommentActivity. The reply
 * is matched against a fixed set of strings. Accepted replies close the activity and open
 * ShowComment for the same content. A recent-review reply locks the submit button. Any other reply
 * is shown as an error toast. Every path ends by hiding the progress wheel.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.AddCommentActivity;
import com.garbetra.gamehub.activities.ShowComment;

public class CommentSubmitListener implements Response.Listener {

    /**
     * This class listen and handle events of
     * StringRequest For Submit User comment.
     */

    public final AddCommentActivity activity;

    public CommentSubmitListener(AddCommentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Create response string
        String msg = ((String) response).toString();

        // Matching uses equals, so it is exact and case-sensitive; a reply such as "success" or
        // one with trailing whitespace falls to the final else branch.
        if (msg.equals("Success")) {

            // Display Success Message
            Activity context = activity;
            Toast.makeText(context, context.getString(R.string.txt_your_comment_sent_successfully),
                    Toast.LENGTH_LONG).show();

            // Go to Show Comment Activity
            Intent intent = new Intent(activity, ShowComment.class);
            // The content id is passed on so ShowComment lists the comments of the same item.
            intent.putExtra("contentId", activity.contentId);
            // finish only schedules the activity to close, so startActivity still works on it
            // afterwards.
            activity.finish();
            activity.startActivity(intent);

        } else if (msg.equals("YouSetReviewRecently")) {

            // Disable button to prevent re-press
            activity.submitButton.setEnabled(false);
            // The button is disabled, relabelled and greyed so the user cannot send another
            // review. It stays that way until the activity is recreated.
            activity.submitButton.setText("Done");
            activity.submitButton.setBackgroundColor(
                    activity.getResources().getColor(R.color.grey_500));

            // Display Error Message
            Toast.makeText(activity, activity.getString(R.string.txt_you_sent_review_recently),
                    Toast.LENGTH_LONG).show();

        } else if (msg.equals("Review Limit Exceeded")) {

            // Display Success Message
            Toast.makeText(activity, "Success. " +
                    "But you already exceeded max Coin reward from game reviewing.",
                    Toast.LENGTH_SHORT).show();

            // Go to Show Comment Activity
            Intent intent = new Intent(activity, ShowComment.class);
            // This reply is handled like "Success": same navigation, but with a short fixed
            // English toast instead of the string resource.
            intent.putExtra("contentId", activity.contentId);
            activity.finish();
            activity.startActivity(intent);

        } else if (msg.equals("Failed")) {

            // Display Error Message
            Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_LONG).show();

        } else {

            // Display Error Message
            Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_LONG).show();
        }

        // This runs after every branch, including the ones that have already called finish.
        activity.progressWheel.setVisibility(View.GONE);
    }
}

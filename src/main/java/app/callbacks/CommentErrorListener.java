/*
 * Volley error callback for AddCommentActivity. When a comment submission fails, it shows the raw
 * VolleyError text in a long toast and hides the activity's progress wheel.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.AddCommentActivity;

public class CommentErrorListener implements Response.ErrorListener {

    /**
     * This class listen and handle errors that exists
     * During send request and get response from server
     * For AddCommentActivity.
     */

    public final AddCommentActivity activity;

    public CommentErrorListener(AddCommentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(activity.getApplicationContext(),
                error.toString(), Toast.LENGTH_LONG).show();
        // Only the spinner is reset here; the submit button keeps whatever state the activity gave
        // it before sending.
        activity.progressWheel.setVisibility(View.GONE);
    }
}

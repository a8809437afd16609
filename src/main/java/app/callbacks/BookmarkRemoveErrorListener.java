/*
 * Handles a failed bookmark-removal request from the content link screen.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class BookmarkRemoveErrorListener implements Response.ErrorListener {
    public final OneContentLinkActivity activity;

    public BookmarkRemoveErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    /**
     * Any failure of this request shows one generic error and hides the progress wheel. Nothing is
     * retried.
     */
    @Override
        public void onErrorResponse(VolleyError error) {

            // The application context keeps the toast apart from the activity's window. The
            // VolleyError's details are neither shown nor logged.
            Toast.makeText(activity.getApplicationContext(),
                    R.string.txt_error,
                    Toast.LENGTH_LONG).show();

            activity.progressWheel.setVisibility(View.GONE);
        }
    }

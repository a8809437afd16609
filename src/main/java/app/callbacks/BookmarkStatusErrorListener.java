/*
 * Shows any failure of the bookmark status request as a long toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class BookmarkStatusErrorListener implements Response.ErrorListener {

        public final OneContentLinkActivity activity;

        public BookmarkStatusErrorListener(OneContentLinkActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            // error.toString() gives the VolleyError's class name and its message, so the user
            // sees raw error text. The screen's state is left as it is.
            Toast.makeText(activity.getApplicationContext(), error.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

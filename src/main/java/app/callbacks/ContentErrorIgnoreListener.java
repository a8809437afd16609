/*
 * Error listener for OneContentLinkActivity requests whose failures need no reaction.
 * onErrorResponse has an empty body, so the progress wheel and the screen stay as they were.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentErrorIgnoreListener implements Response.ErrorListener {

    /**
     * This class listen to errors that exists
     * During send request and get response from server
     * For OneContentLinkActivity and ignores them.
     */

    public final OneContentLinkActivity activity;

    public ContentErrorIgnoreListener(OneContentLinkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

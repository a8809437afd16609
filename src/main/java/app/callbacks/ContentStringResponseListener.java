/*
 * Response listener for a OneContentLinkActivity string request. It casts the reply to String and
 * does nothing else, so a successful answer changes nothing on the activity.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentStringResponseListener implements Response.Listener {

    /**
     * This class listen to the response of
     * StringRequest in OneContentLinkActivity.
     */

    public final OneContentLinkActivity activity;

    public ContentStringResponseListener(OneContentLinkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Create response string
        String msg = (String) response;
    }
}

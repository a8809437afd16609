/*
 * Volley error listener for the content link screen that discards every error. Views such as a
 * progress indicator stay in whatever state they were in.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class EmptyOneContentLinkErrorListener implements Response.ErrorListener {

    public final OneContentLinkActivity activity;

    public EmptyOneContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}

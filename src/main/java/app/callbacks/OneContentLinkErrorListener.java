/*
 * Volley error listener that only hides the content link screen's progress wheel. A failed request
 * ends the loading state without telling the user why.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class OneContentLinkErrorListener implements Response.ErrorListener {

    public final OneContentLinkActivity activity;

    public OneContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressWheel.setVisibility(View.GONE);
    }
}

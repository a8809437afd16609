/*
 * Sends the user id and content id held by OneContentLinkActivity as form parameters of a Volley
 * string request; the body matches ContentLinkRequest, so the two differ only in the URL, method
 * and listeners passed in.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class ContentLinkUserRequest extends StringRequest {
    public final OneContentLinkActivity activity;

    public ContentLinkUserRequest(OneContentLinkActivity activity,
                                  int method, String url,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads this when it builds the body, so whatever ids the activity holds at send time
     * are posted.
     */
    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String>  params = new HashMap<String, String>();
        params.put("user_id", activity.userId);
        params.put("content_id", activity.contentId);
        return params;
    }
}

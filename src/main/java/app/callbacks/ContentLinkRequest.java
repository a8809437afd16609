/*
 * Builds a Volley string request for OneContentLinkActivity that sends the activity's user id and
 * content id as form parameters to whatever URL and method the caller gives.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class ContentLinkRequest extends StringRequest {
    public final OneContentLinkActivity activity;

    public ContentLinkRequest(OneContentLinkActivity activity,
                              int method, String url,
                              Response.Listener<String> listener,
                              Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this only for methods that carry a body, such as POST, so the ids are read from
     * the activity when the request is sent rather than when it is built.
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

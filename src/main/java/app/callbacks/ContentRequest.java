/*
 * Volley string request for OneContentLinkActivity that sends only the content id as a form
 * parameter. The id is read from the activity when Volley builds the body.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class ContentRequest extends StringRequest {

    /**
     * This class send request to server
     * With the id of the content.
     */

    public final OneContentLinkActivity activity;

    public ContentRequest(OneContentLinkActivity activity, int methodType, String url,
                          Response.Listener listener, Response.ErrorListener errorListener) {
        super(methodType, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        // This is read at send time, so the activity must have set contentId before the request is
        // queued.
        map.put("content_id", activity.contentId);
        return map;
    }
}

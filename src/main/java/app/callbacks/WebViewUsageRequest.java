/*
 * Wraps a Volley string request that reports game usage for ShowWebViewContentActivity by posting
 * a user id and a usage value as form parameters. Both values are fixed when the request is built,
 * unlike the requests that read ids from their activity at send time.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewUsageRequest extends StringRequest {
    public final ShowWebViewContentActivity activity;
    public final String userId;
    public final String userGameUsage;

    public WebViewUsageRequest(ShowWebViewContentActivity activity,
                               int method, String url,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener,
                               String userId,
                               String userGameUsage) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.userGameUsage = userGameUsage;
    }

    /**
     * Returns a new map on each call, holding the two stored strings; Volley uses it only for
     * methods that carry a body.
     */
    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String>  params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_game_usage", userGameUsage);
        return params;
    }
}

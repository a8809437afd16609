/*
 * String request for the content link screen that sends one form parameter, user_id. Volley reads
 * getParams only when it builds a request body, as for POST, so with GET the map is not sent.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends user_id from the static MainActivity.userId as it stands when getParams() is called.
 */
public class OneContentLinkRequest extends StringRequest {

    /**
     * getParams does not read this field; it takes the user id from MainActivity instead.
     */
    public final OneContentLinkActivity activity;

    public OneContentLinkRequest(OneContentLinkActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MainActivity.userId);
        return map;
    }
}

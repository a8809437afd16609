/*
 * A Volley StringRequest that sends the current user id as a parameter named user_id.
 */
package app.contentlist;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class UserRequest extends StringRequest {

    public UserRequest(CoinsFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        // Volley builds the body from this map when it sends a POST or PUT, so MainActivity.userId
        // is read at that point, not when the request is constructed.
        HashMap<String, String> params = new HashMap<>();

        params.put("user_id", MainActivity.userId); // Quick adding with HashMap
        return params;
    }
}

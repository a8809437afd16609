/*
 * String request for the main activity that sends one form parameter, user_id. The value comes
 * from the application object, not from the static MainActivity.userId that the content link
 * request uses.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.utils.AppController;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends user_id read from the application's userId field when getParams() is called.
 */
public class UserIdRequest extends StringRequest {

    /**
     * Used only to reach the application object inside getParams.
     */
    public final MainActivity activity;

    public UserIdRequest(MainActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", ((AppController) activity.getApplication()).userId);
        return map;
    }
}

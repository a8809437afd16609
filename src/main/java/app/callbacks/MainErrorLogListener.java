/*
 * Volley error listener that writes the error's message to the debug log under the tag "Log". An
 * error with no message logs "Error: null".
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.MainActivity;

public class MainErrorLogListener implements Response.ErrorListener {

    public final MainActivity activity;

    public MainErrorLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Log", "Error: " + error.getMessage());
    }
}

/*
 * Handles a failed request from ShowWebViewContentActivity by writing the error message to the
 * debug log; the activity is not touched, so the screen shows no feedback.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

public class LogErrorListener implements Response.ErrorListener {
    public final ShowWebViewContentActivity activity;

    public LogErrorListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Log", "Error: " + error.getMessage());
    }
}

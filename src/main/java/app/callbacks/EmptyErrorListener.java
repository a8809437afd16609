/*
 * Volley error listener for the main activity that ignores every error, so a failed request gives
 * no message, log entry or UI change.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.MainActivity;

public class EmptyErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public EmptyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

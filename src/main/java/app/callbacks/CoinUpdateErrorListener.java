/*
 * Records a failed coin update request in the debug log without telling the user.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

public class CoinUpdateErrorListener implements Response.ErrorListener {

    public final ShowWebViewContentActivity activity;

    public CoinUpdateErrorListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage may be null, which the concatenation prints as the word null.
        Log.d("Log", "Error: " + error.getMessage());
    }
}

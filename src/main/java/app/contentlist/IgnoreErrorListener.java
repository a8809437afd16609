/*
 * Swallows every Volley error, so the coins fragment's views stay exactly as they were.
 */
package app.contentlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IgnoreErrorListener implements Response.ErrorListener {

    public IgnoreErrorListener(CoinsFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

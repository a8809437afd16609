/*
 * Volley success listener for string requests issued by a ShowWebViewContentActivity; it keeps the
 * activity but ignores the response, so any effect lies in the request itself.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

public class StringResponseListener implements Response.Listener<String> {
    public final ShowWebViewContentActivity activity;

    public StringResponseListener(ShowWebViewContentActivity activity){
        this.activity=activity;
    }

    @Override
        public void onResponse(String response) {
            // the response is not used
        }
    }

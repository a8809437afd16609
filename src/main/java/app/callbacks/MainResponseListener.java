/*
 * Response listener for a MainActivity string request. It casts the reply to String and does
 * nothing else with it, so the activity is left unchanged.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.MainActivity;

public class MainResponseListener implements Response.Listener {

    /**
     * This class listen to the response of
     * StringRequest in MainActivity.
     */

    public final MainActivity activity;

    public MainResponseListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Response string
        String msg = (String) response;
    }
}

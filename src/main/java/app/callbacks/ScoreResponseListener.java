/*
 * Parses the string response as the main activity's score and turns on the application's
 * notificationsEnabled flag once the score reaches 10. A score of 9 leaves the flag as it was, and
 * nothing here sets it back to false. A non-integer response throws NumberFormatException.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.utils.AppController;

public class ScoreResponseListener implements Response.Listener {

    public final MainActivity activity;

    public ScoreResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
        activity.score = Integer.parseInt(s.toString());

        if (activity.score >= 10) {
            ((AppController) activity.getApplication()).notificationsEnabled = true;
        }
    }
}

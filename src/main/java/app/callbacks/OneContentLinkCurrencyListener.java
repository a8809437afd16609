/*
 * Stores the raw body of a string response as the application's userGameUsage, replacing any
 * earlier value. The cast needs a String response, such as a StringRequest delivers.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.OneContentLinkActivity;
import com.garbetra.gamehub.utils.AppController;

public class OneContentLinkCurrencyListener implements Response.Listener {

    public final OneContentLinkActivity activity;

    public OneContentLinkCurrencyListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;

        ((AppController) activity.getApplication()).userGameUsage = s.toString();
    }
}

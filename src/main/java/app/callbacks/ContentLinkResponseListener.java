/*
 * On success, shows the server's reply text as a long toast and hides the progress wheel, then
 * finishes OneContentLinkActivity and starts it again with its own intent so the screen is
 * rebuilt.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentLinkResponseListener implements Response.Listener {
    public final OneContentLinkActivity activity;

    public ContentLinkResponseListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String s = response.toString();
        Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}

/*
 * Runs after a bookmark change succeeds. It shows the server's reply text as a long toast, hides
 * the progress wheel and reloads the screen.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentRefreshListener implements Response.Listener {

    public final OneContentLinkActivity activity;

    public ContentRefreshListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = ((String) response).toString();

        Toast.makeText(activity.getApplicationContext(), res,
                Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
        // Finishing and then starting the same Intent builds the screen again from its original
        // extras.
        activity.finish(); // ends the activity instance
        activity.startActivity(activity.getIntent()); // restarts the activity
    }
}

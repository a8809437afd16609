/*
 * Volley error callback for the content-detail request of OneContentLinkActivity. It hides the
 * progress wheel and shows a generic error toast, without the error's details.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentErrorListener implements Response.ErrorListener {

    /**
     * This class listen and handle errors that exists
     * During send request and get response from server
     * For OneContentLinkActivity.
     */

    public final OneContentLinkActivity activity;

    public ContentErrorListener(OneContentLinkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Display Error Toast
        activity.progressWheel.setVisibility(View.GONE);
        // The toast uses the application context and the txt_error string resource, so the message
        // is the same whatever the VolleyError was.
        Toast.makeText(activity.getApplicationContext(), R.string.txt_error, Toast.LENGTH_LONG).show();
    }
}

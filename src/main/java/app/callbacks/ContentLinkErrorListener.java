/*
 * Handles a failed request from OneContentLinkActivity by showing a long error toast and hiding
 * the activity's progress wheel, so the screen stops looking busy once no response will come.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class ContentLinkErrorListener implements Response.ErrorListener {
    public final OneContentLinkActivity activity;

    public ContentLinkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), R.string.txt_error, Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
    }
}

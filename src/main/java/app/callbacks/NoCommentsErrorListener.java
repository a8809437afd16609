/*
 * Ends the comment screen's loading on any request error: the progress bar is hidden, loadFinished
 * is set and a no-result snackbar is shown.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.ShowComment;

public class NoCommentsErrorListener implements Response.ErrorListener {

    public final ShowComment activity;

    public NoCommentsErrorListener(ShowComment activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.loadFinished = true;
        Log.i("Acme Volley Error: ", "" + error);
        // Whatever the error, including a network failure, the user sees the same no-result
        // message; the error itself goes only to the info log.
        Snackbar.make(activity.rootLayout, R.string.txt_no_result, Snackbar.LENGTH_LONG).show();
    }
}

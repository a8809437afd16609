/*
 * Handles a Volley error for the content list fragment by hiding the progress bar, logging the
 * error, marking the load finished and showing a no-more-result snackbar.
 */
package app.contentlist;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.garbetra.gamehub.R;

public class NoMoreResultErrorListener implements Response.ErrorListener {
    public final ContentListFragment fragment;

    public NoMoreResultErrorListener(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        fragment.progressBar.setVisibility(View.GONE);

        // Handle error behaiviour
        Log.i("BlueDev Volley Error: ", "" + error);
        fragment.loadFinished = true;
        // Unlike NoResultErrorListener, the list and empty-state views are not touched, so items
        // already loaded stay on screen.
        Snackbar.make(fragment.rootView, R.string.txt_no_more_result, Snackbar.LENGTH_LONG).show();
    }
}

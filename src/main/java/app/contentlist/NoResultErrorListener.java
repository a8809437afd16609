/*
 * Handles a Volley error for the content list fragment by switching to its empty state: progress
 * bar hidden, the no-result image, label and retry button shown, and a no-result snackbar raised.
 */
package app.contentlist;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.garbetra.gamehub.R;

public class NoResultErrorListener implements Response.ErrorListener {

    public final ContentListFragment fragment;

    public NoResultErrorListener(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);

        // Handle error behaiviour
        Log.i("BlueDev Volley Error: ", "" + error);
        fragment.noResultImage.setVisibility(View.VISIBLE);
        fragment.noResultLabel.setVisibility(View.VISIBLE);
        fragment.retryButton.setVisibility(View.VISIBLE);
        // loadFinished is set on failure too, just as the list listeners set it on success.
        fragment.loadFinished = true;
        Snackbar.make(fragment.rootView, R.string.txt_no_result, Snackbar.LENGTH_LONG).show();
    }
}

/*
 * Takes a Volley string response, keeps it as the fragment's coins value and shows it followed by
 * the localized coins label, then hides the progress bar.
 */
package app.contentlist;

import android.view.View;

import com.android.volley.Response;
import com.garbetra.gamehub.R;

public class CoinsTextListener implements Response.Listener<String> {

    public final CoinsFragment fragment;

    public CoinsTextListener(CoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.coins = response.toString();
        fragment.coinsText.setText(fragment.coins + " " + fragment.getResources().getString(R.string.txt_coins));
        fragment.progressBar.setVisibility(View.GONE);
    }
}

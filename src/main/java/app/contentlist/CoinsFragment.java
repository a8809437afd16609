/*
 * Inflates the coins layout, keeps its text and progress views in public fields, and sends one
 * POST through UserRequest. The request and both listeners are given the fragment itself.
 */
package app.contentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import app.ApiUrls;

/**
 * The user's coins, asked of the backend each time the fragment is shown.
 */
public class CoinsFragment extends Fragment {

    public String coins;
    public TextView coinsText;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coins, container, false);
        coinsText = view.findViewById(R.id.tvCoins);
        progressBar = view.findViewById(R.id.pbCoins);

        // A new request goes out on every onCreateView, so coming back to the fragment asks the
        // backend again rather than showing an old count.
        UserRequest userRequest = new UserRequest(this, Request.Method.POST,
                ApiUrls.userCoinsUrl + "?api_key=" + "YOUR_API_KEY",
                new CoinsTextListener(this), new IgnoreErrorListener(this));
        AppController.getInstance().addToRequestQueue(userRequest);
        return view;
    }
}

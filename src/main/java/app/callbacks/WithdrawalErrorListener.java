/*
 * Volley error listener for the withdrawal screen. It shows the error's toString text in a long
 * toast and hides the progress wheel so the screen leaves its loading state.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.WithdrawalActivity;

public class WithdrawalErrorListener implements Response.ErrorListener {

    public final WithdrawalActivity activity;

    public WithdrawalErrorListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
    }
}

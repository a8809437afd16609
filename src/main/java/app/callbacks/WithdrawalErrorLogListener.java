/*
 * Volley error listener for the withdrawal screen that logs the error at info level and hides the
 * progress wheel, with no message shown to the user.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.WithdrawalActivity;

public class WithdrawalErrorLogListener implements Response.ErrorListener {

    public final WithdrawalActivity activity;

    public WithdrawalErrorLogListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("Acme Volley Error: ", "" + error);
        activity.progressWheel.setVisibility(View.GONE);
    }
}

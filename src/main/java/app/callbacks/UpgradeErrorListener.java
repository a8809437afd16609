/*
 * On a failed AccountUpgrade request, prints the error's stack trace and hides the activity's
 * progress wheel; no message is shown to the user.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.AccountUpgrade;

public class UpgradeErrorListener implements Response.ErrorListener {
    public final AccountUpgrade activity;

    public UpgradeErrorListener(AccountUpgrade upgrade) {
        this.activity = upgrade;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressWheel.setVisibility(View.GONE);
    }
}

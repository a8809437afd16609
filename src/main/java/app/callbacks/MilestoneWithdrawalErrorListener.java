/*
 * Reports a failed milestone withdrawal request with the raw error text and stops the progress
 * wheel.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;

public class MilestoneWithdrawalErrorListener implements Response.ErrorListener {

    public final MilestoneRewardsRequestActivity activity;

    public MilestoneWithdrawalErrorListener(MilestoneRewardsRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.toString(),
                Toast.LENGTH_LONG).show();
        // The button stays in the disabled verifying state set before the request was queued.
        activity.progressWheel.setVisibility(View.GONE);
    }
}

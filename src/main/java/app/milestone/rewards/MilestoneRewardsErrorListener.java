/*
 * Error callback for the milestone rewards load: logs the error under the tag Volley and closes
 * the progress dialog.
 */
package app.milestone.rewards;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garbetra.gamehub.activities.MilestoneRewards.MRewardsActivity;

public class MilestoneRewardsErrorListener implements Response.ErrorListener {

    public final MRewardsActivity activity;
    public final ProgressDialog dialog;

    public MilestoneRewardsErrorListener(MRewardsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;

    }

    @Override
    public void onErrorResponse(VolleyError error) {


        Log.e("Volley", error.toString());

        // Dismissing here stops the dialog from staying up after a failed request.
        dialog.dismiss();
    }
}

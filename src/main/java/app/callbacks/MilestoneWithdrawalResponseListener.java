/*
 * Interprets the server's text answer to a milestone withdrawal. The exact body Success locks the
 * button in a green verified state; any other answer is shown in a toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;

public class MilestoneWithdrawalResponseListener implements Response.Listener {

    public final MilestoneRewardsRequestActivity activity;

    public MilestoneWithdrawalResponseListener(MilestoneRewardsRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because the request is a StringRequest, whose answers are Strings.
        String res = ((String) response).toString();
        // The comparison is exact and case-sensitive, so surrounding whitespace or a different
        // case counts as failure.
        if (res.equals("Success")) {
            Toast.makeText(activity,
                    R.string.txt_withdrawal_request_sent_successfully,
                    Toast.LENGTH_LONG).show();
            activity.progressWheel.setVisibility(View.GONE);
            activity.withdrawalStatusView.setVisibility(View.VISIBLE);
            activity.withdrawalStatusView.setText(R.string.txt_withdrawal_request_sent_successfully_please_wait);
            activity.withdrawalButton.setText("Verified");
            activity.withdrawalButton.setEnabled(false);
            activity.withdrawalButton.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
            activity.insufficient_coins = true;
        }
        else {
            Toast.makeText(activity,
                    "2131820784: "+res,
                    Toast.LENGTH_LONG).show();
        }
        // Hiding the wheel after both branches covers the failure branch, which doesn't hide it
        // itself.
        activity.progressWheel.setVisibility(View.GONE);
    }
}

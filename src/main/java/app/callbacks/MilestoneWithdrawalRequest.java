/*
 * A Volley string request whose POST form fields are read from the milestone reward activity at
 * the moment Volley asks for them.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;

import java.util.HashMap;
import java.util.Map;

public class MilestoneWithdrawalRequest extends StringRequest {

    public final MilestoneRewardsRequestActivity activity;

    public MilestoneWithdrawalRequest(MilestoneRewardsRequestActivity activity,
                                      int method, String url,
                                      Response.Listener listener, Response.ErrorListener errorListener) {
        // Because the listener is the raw Response.Listener type, the answer arrives as Object;
        // MilestoneWithdrawalResponseListener casts it to String.
        super(method, url,
                listener, errorListener);
        this.activity = activity;
    }

    // POST parameters of the withdrawal request
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("withdrawal_user_id", activity.userCode);
        params.put("withdrawal_req_coin", activity.itemCoinValue);
        // Level, tier, value and title are joined into one label. For example, level 2, tier 1,
        // value 5 and title Coins give L2T1 Milestone Reward = 5 Coins.
        params.put("withdrawal_account_type", "L"+activity.itemLevel+"T"+activity.itemRewardTier+" Milestone Reward = "+activity.itemValue+" "+activity.itemTitle);
        params.put("withdrawal_account_name", activity.userEmail);
        params.put("withdrawal_user_comment", activity.pendingNote);

        return params;
    }
}

package app.callbacks;

import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalRequest2 extends c.a.b.w.j_2 {

    public final MilestoneRewardsRequestActivity activity;

    public WithdrawalRequest2(MilestoneRewardsRequestActivity activity,
                              int method, String url,
                              c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(method, url,
                listener, errorListener);
        this.activity = activity;
    }

    // POST parameters of the withdrawal request
    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> params = new HashMap<>();
        params.put("withdrawal_user_id", activity.userCode);
        params.put("withdrawal_req_coin", activity.itemCoinValue);
        params.put("withdrawal_account_type", "L"+activity.itemTypeInput+"T"+activity.itemRewardTier+" Milestone Reward = "+activity.itemValue+" "+activity.itemTitle);
        params.put("withdrawal_account_name", activity.pendingStatus);
        params.put("withdrawal_user_comment", activity.pendingNote);

        return params;
    }
}

/*
 * Turns the milestone rewards JSON array into MilestoneRewardItem objects, appends them to the
 * activity's rewardItems, then refreshes the activity's adapter and closes the progress dialog.
 * Each item also copies the activity's current validReferrals and claimedLevel, so both must be
 * set before the response arrives. Earlier entries in rewardItems are kept.
 */
package app.milestone.rewards;

import android.app.ProgressDialog;

import com.android.volley.Response;

import com.garbetra.gamehub.activities.MilestoneRewards.MRewardsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MilestoneRewardsSuccessListener implements Response.Listener<JSONArray> {

    public final MRewardsActivity activity;
    public final ProgressDialog dialog;


    public MilestoneRewardsSuccessListener(MRewardsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;

    }

    @Override
    public void onResponse(JSONArray response) {


        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject object = response.getJSONObject(i);

                MilestoneRewardItem rewardItem = new MilestoneRewardItem();

                rewardItem.background = object.getString("milestone_rewards_bg");
                rewardItem.icon = object.getString("milestone_rewards_icon");
                rewardItem.type = object.getString("milestone_rewards_type");
                rewardItem.tier = object.getString("milestone_rewards_tier");
                rewardItem.value = object.getString("milestone_rewards_value");
                rewardItem.referralValue = object.getString("milestone_rewards_ref_value");
                // The reward's id becomes its level, which the adapter and click listener compare
                // with claimedLevel.
                rewardItem.level = object.getString("milestone_rewards_id");
                // Only JSONException is caught, so a non-numeric validReferrals throws out of
                // onResponse.
                rewardItem.validReferrals = Integer.parseInt(activity.validReferrals);
                rewardItem.claimedLevel = activity.claimedLevel;

                activity.rewardItems.add(rewardItem);


            } catch (JSONException e) {
                e.printStackTrace();
                // A missing key skips only this element, and the loop carries on with the next
                // one.
                dialog.dismiss();
            }

        }


        activity.adapter.notifyDataSetChanged();

        dialog.dismiss();

    }

}

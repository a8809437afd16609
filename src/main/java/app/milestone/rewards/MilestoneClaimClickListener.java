/*
 * Handles a tap on one milestone reward card by checking the reward at a fixed index in the shared
 * MilestoneRewardsAdapter.items list. If the reward's level comes right after the claimed level
 * and valid referrals reach its referral value, it starts MilestoneRewardsRequestActivity with the
 * reward's details. Otherwise it shows a toast for too few referrals or for a level already
 * claimed.
 */
package app.milestone.rewards;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;

public class MilestoneClaimClickListener implements View.OnClickListener {
    public final MilestoneRewardsAdapter adapter;
    public final int position;

    public MilestoneClaimClickListener(MilestoneRewardsAdapter adapter, int position) {
        this.adapter = adapter;
        // The index is fixed at bind time. The adapter creates a new listener on every bind, so
        // the index matches the list as of the last bind.
        this.position = position;
    }
    /**
     * Example: claimedLevel "2", level "3", referralValue "10" and 12 valid referrals opens the
     * request, while 8 referrals gives the not-enough toast. Level "2" with 12 referrals says
     * already claimed, and level "5" with 12 does nothing. All string fields must parse as
     * integers or parseInt throws NumberFormatException.
     */
    @Override
    public void onClick(View view) {

        // the next level after the claimed one can be requested once enough referrals are reached
        if((Integer.parseInt(MilestoneRewardsAdapter.items.get(position).claimedLevel) + 1) == Integer.parseInt(MilestoneRewardsAdapter.items.get(position).level)
                && MilestoneRewardsAdapter.items.get(position).validReferrals >= Integer.parseInt(MilestoneRewardsAdapter.items.get(position).referralValue)) {

            Intent intent = new Intent(adapter.context, MilestoneRewardsRequestActivity.class);

            intent.putExtra("valid_referrals", MilestoneRewardsAdapter.items.get(position).validReferrals);
            intent.putExtra("item_title",MilestoneRewardsAdapter.items.get(position).type);
            intent.putExtra("item_value", MilestoneRewardsAdapter.items.get(position).value);
            intent.putExtra("item_coin_value", MilestoneRewardsAdapter.items.get(position).referralValue);
            intent.putExtra("item_reward_tier", MilestoneRewardsAdapter.items.get(position).tier);
            intent.putExtra("item_level", MilestoneRewardsAdapter.items.get(position).level);
            intent.putExtra("item_type_input", "0");

            // Lets the start succeed even when adapter.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else if((Integer.parseInt(MilestoneRewardsAdapter.items.get(position).claimedLevel) + 1) == Integer.parseInt(MilestoneRewardsAdapter.items.get(position).level)
                && MilestoneRewardsAdapter.items.get(position).validReferrals < Integer.parseInt(MilestoneRewardsAdapter.items.get(position).referralValue) || MilestoneRewardsAdapter.items.get(position).validReferrals < Integer.parseInt(MilestoneRewardsAdapter.items.get(position).referralValue)) {

            // The referral check runs before the claimed check, so a claimed level whose referral
            // value exceeds the count still shows this message.
            Toast.makeText(adapter.context, "Not enough Valid Milestone Referrals", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(MilestoneRewardsAdapter.items.get(position).claimedLevel) >= Integer.parseInt(MilestoneRewardsAdapter.items.get(position).level)) {
            // Reached when referrals suffice and the level is claimed already; a level further on
            // than claimedLevel + 1 is not reachable yet and the tap does nothing.
            Toast.makeText(adapter.context, "Milestone Reward already claimed", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Plain holder with no logic: every field is a string except validReferrals, an int.
 */
package app.milestone.rewards;

/** One milestone reward, as MilestoneRewardsSuccessListener fills it. */
public class MilestoneRewardItem {

    public String background, icon, type, tier, value, referralValue, level, claimedLevel;
    public int validReferrals;
}

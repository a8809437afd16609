/*
 * Walks the milestone rewards flow from the grid to a completed claim. After a stored login with
 * level 1 already claimed and two validated referrals, the activity lists three levels and shows
 * the referral counts from the intent extras. Taps on claimed, claimable and out-of-reach cards
 * each lead somewhere different. The claimable card's intent then drives
 * MilestoneRewardsRequestActivity through its confirm dialog and interstitial, until the backend
 * records level 2 as claimed. MainActivity's statics are reset around each test through
 * OneContentLinkActivityTest.resetMainScreen.
 */
package com.garbetra.gamehub.activities.MilestoneRewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;
import com.garbetra.gamehub.activities.OneContentLinkActivityTest;
import com.garbetra.gamehub.utils.AppController;

import app.milestone.rewards.MilestoneRewardsAdapter;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MRewardsActivityTest {

    /**
     * Running the reset both before and after keeps static state set by loginAs from reaching
     * other test classes.
     */
    @Before
    @After
    public void fresh() {
        OneContentLinkActivityTest.resetMainScreen();
    }

    static View card(MRewardsActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // must scroll and idle first, as is done for position 2.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridTapsAndTheMilestoneWithdrawalAfterTheInterstitial() throws JSONException {
        TestBackend.reset();
        TestBackend.setUser("1", "user_mr_claimed_level", "1"); // level 1 claimed, 2 validated referrals
        AppController app = OneContentLinkActivityTest.loginAs("09170000001");
        Intent intent = new Intent(app, MRewardsActivity.class) // as the main screen's menu sends it
                .putExtra("valid_referrals", app.milestoneRefValidated).putExtra("total_referral_count", app.userReferral);
        MRewardsActivity activity = Robolectric.buildActivity(MRewardsActivity.class, intent).setup().get();
        // The rewards list fills in asynchronously. Three items means every level row is there
        // before any card is read.
        TestBackend.await(() -> activity.rewardItems.size() == 3);
        // Both counts come from the extras filled from the logged-in user's data, so "2" matches
        // the validated referrals set on the backend.
        assertEquals("Milestone Referrals: 2", activity.validReferralsText.getText().toString());
        assertEquals("Total Referrals: 2", activity.totalReferralsText.getText().toString());
        assertEquals("TIER 2", ((android.widget.TextView) card(activity, 1, R.id.tier)).getText().toString());
        // levels up to the next claimable one are clear, the one after stays blurred
        assertEquals(View.GONE, card(activity, 1, R.id.bgBlur).getVisibility());
        // Position 0 is level 1, already claimed, so a tap only shows the toast.
        card(activity, 0, R.id.card_bg).performClick();
        assertEquals("Milestone Reward already claimed", ShadowToast.getTextOfLatestToast());
        // Position 1 is the next claimable level, so a tap starts the request screen. The intent
        // is kept to build that screen later.
        card(activity, 1, R.id.card_bg).performClick();
        Intent claim = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MilestoneRewardsRequestActivity.class.getName(), claim.getComponent().getClassName());
        // a clear row bound again for the blurred level, as a recycled row is, is blurred again
        RecyclerView.ViewHolder row = activity.recyclerView.findViewHolderForAdapterPosition(0);
        ((MilestoneRewardsAdapter) activity.recyclerView.getAdapter()).onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.bgBlur).getVisibility());
        // Position 2 is off screen at first. Scrolling and idling the looper lays it out so card
        // can find its view holder.
        activity.recyclerView.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, card(activity, 2, R.id.bgBlur).getVisibility());
        card(activity, 2, R.id.card_bg).performClick();
        // Two validated referrals are not enough for level 3, so the tap gives this toast instead
        // of starting a claim.
        assertEquals("Not enough Valid Milestone Referrals", ShadowToast.getTextOfLatestToast());


        // Building the request screen from the captured intent gives it the same extras the
        // adapter sent.
        MilestoneRewardsRequestActivity request = Robolectric.buildActivity(MilestoneRewardsRequestActivity.class, claim).setup().get();
        // The label comes from the tapped level and tier: level 2, tier 2.
        assertEquals("L2T2 Milestone Reward = 50 Load", request.itemTypeView.getText().toString());
        ShadowLooper.idleMainLooper();
        request.et_withdrawal_user_comment.setText("09171234567");
        request.withdrawalButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The clock is advanced two seconds before the positive button is pressed, so any delayed
        // step in the confirm dialog has already run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The claim goes on only through the interstitial, so a click and then a close are
        // simulated on it.
        request.interstitialAd.simulateClick();
        request.interstitialAd.simulateClose();
        // The withdrawal button's text turns to "Verified" once the backend has answered, which
        // marks the end of the request.
        TestBackend.await(() -> "Verified".contentEquals(request.withdrawalButton.getText()));
        assertEquals(request.getString(R.string.txt_withdrawal_request_sent_successfully_please_wait),
                request.withdrawalStatusView.getText().toString());
        // The stored claimed level rose from the "1" set at the start to "2".
        assertTrue(TestBackend.get("api/user_data?user_username=09170000001").contains("\"user_mr_claimed_level\":\"2\""));
    }
}

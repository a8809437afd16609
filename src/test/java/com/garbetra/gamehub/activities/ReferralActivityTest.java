/*
 * Checks the referral list screen for a user logged in through OneContentLinkActivityTest.loginAs.
 * The intent carries the same two counts the main screen's menu sends. Once the list has a second
 * row, the test checks that the empty text is hidden, the two counts and the user's first name are
 * shown, and the second row shows the referred user's mobile, full name and coins. MainActivity's
 * statics are reset before and after, because loginAs sets them.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    /**
     * This runs on both sides of each test, so the logged-in statics never leak into another
     * class.
     */
    @Before
    @After
    public void fresh() {
        OneContentLinkActivityTest.resetMainScreen();
    }

    @Test
    public void listsTheReferredUsersWithTheCounts() throws JSONException {
        TestBackend.reset();
        AppController app = OneContentLinkActivityTest.loginAs("09170000001");
        Intent intent = new Intent(app, ReferralActivity.class) // as the main screen's menu sends it
                .putExtra("valid_referrals", app.milestoneRefValidated).putExtra("total_referral_count", app.userReferral);
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class, intent).setup().get();
        // Rows come from an asynchronous response. A view holder at position 1 means at least two
        // referrals are bound.
        TestBackend.await(() -> activity.referralList.findViewHolderForAdapterPosition(1) != null);

        assertEquals(View.GONE, activity.emptyListText.getVisibility());
        assertEquals("Total Referrals: 2", activity.totalReferralsText.getText().toString());
        // Both counts are the "2" from the user data, passed through the extras.
        assertEquals("Milestone Referrals: 2", activity.totalValidReferralsText.getText().toString());
        assertEquals("Juan", activity.nameText.getText().toString());
        View row = activity.referralList.findViewHolderForAdapterPosition(1).itemView;
        // In this layout, player_name holds the referred mobile, timestamp the name and player_id
        // the coin text.
        assertEquals("09170000003", ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        assertEquals("Pedro Reyes", ((TextView) row.findViewById(R.id.timestamp)).getText().toString());
        assertEquals("250 Coins", ((TextView) row.findViewById(R.id.player_id)).getText().toString());
    }
}

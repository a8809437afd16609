/*
 * Covers redeeming coins for an item: openDiamonds logs in user 1 with 1500 coins, opens the
 * redeem list, checks that a 2000-coin item is refused, and opens the 500-coin item's withdrawal
 * screen. confirm then enters a game ID, accepts the dialog and taps then closes the interstitial
 * before the request goes out. The tests read the status text and the backend balance after a
 * normal redeem and after the balance was cut behind the screen's back.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;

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
public class WithdrawalActivityTest {

    /**
     * Resets the main screen both before and after each test, so neither test depends on what the
     * other left behind.
     */
    @Before
    @After
    public void fresh() {
        OneContentLinkActivityTest.resetMainScreen();
    }

    /** Logs user 1 in, picks the 500-coin item from the redeem list and opens its withdrawal screen. */
    static WithdrawalActivity openDiamonds() throws JSONException {
        TestBackend.reset();
        OneContentLinkActivityTest.loginAs("09170000001");
        // user_coin "1500" is the balance the list compares each item's price against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Recycler.class).putExtra("user_coin", "1500");
        Recycler list = Robolectric.buildActivity(Recycler.class, intent).setup().get();
        // findViewHolderForAdapterPosition gives null until that row is laid out, so the wait
        // covers both the loaded items and the bound third row.
        TestBackend.await(() -> list.redeemItems.size() == 3 && list.recyclerView.findViewHolderForAdapterPosition(2) != null);
        // 2000 coins of GCash are more than the user has
        list.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.single_layout).performClick();
        assertEquals("Not enough Coins", ShadowToast.getTextOfLatestToast());
        // peek leaves any started intent in place; null proves the refused item opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Position 0 is the 500-coin item, affordable with 1500 coins.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.single_layout).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class, pick).setup().get();
        assertEquals("50 Diamonds = 500 Coins", activity.itemTypeText.getText().toString());
        // The balance text and the enabled button both come from the backend reply, so both are
        // awaited before returning.
        TestBackend.await(() -> activity.useCoinText.getText().toString().equals("Your balance: 1500 Coins")
                && activity.withdrawButton.isEnabled());
        return activity;
    }

    /** Enters the game ID the item asks for and confirms through the sponsor interstitial: tapped, then closed. */
    static void confirm(WithdrawalActivity activity) {
        // An empty game ID must be refused with the field error before any dialog or ad appears.
        activity.userCommentInput.setText("");
        activity.withdrawButton.performClick();
        assertEquals(activity.getString(R.string.normaTextError), activity.userCommentInput.getError().toString());
        activity.userCommentInput.setText("12345678 (1234)");
        activity.withdrawButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two seconds pass before the dialog's confirm is tapped, so its delayed work has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Click before close; the request is sent only after the interstitial closes, and the wait
        // ends when the status text is filled.
        activity.interstitialAd.simulateClick();
        activity.interstitialAd.simulateClose();
        TestBackend.await(() -> activity.statusText.getText().length() > 0);
    }

    @Test
    public void redeemingDebitsTheCoins() throws JSONException {
        WithdrawalActivity activity = openDiamonds();
        confirm(activity);
        assertEquals(activity.getString(R.string.txt_withdrawal_request_sent_successfully_please_wait),
                activity.statusText.getText().toString());
        assertEquals("Verified", activity.withdrawButton.getText().toString());
        // 1500 - 500 = 1000 coins after the redeem.
        assertEquals("1000", TestBackend.get("api/user_coins?user_id=1"));
    }

    @Test
    public void coinsSpentMeanwhileAreRefused() throws JSONException {
        WithdrawalActivity activity = openDiamonds();
        // The backend now holds 300 coins while the screen still shows 1500, so only the server
        // can refuse.
        TestBackend.setUser("1", "user_coin", "300");
        confirm(activity);
        assertTrue(activity.statusText.getText().toString()
                .startsWith(activity.getString(R.string.txt_you_have_not_enough_coin_to_withdrawal)));
        assertFalse(activity.withdrawButton.isEnabled());
        // The refused 500 coins leave 300 untouched.
        assertEquals("300", TestBackend.get("api/user_coins?user_id=1"));
    }
}

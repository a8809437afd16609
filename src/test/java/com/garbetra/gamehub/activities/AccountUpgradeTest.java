/*
 * Runs the VIP upgrade screen for two seeded users, one with enough coins and one without. It
 * checks both the screen's answer and the coin balance the backend reports afterwards.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountUpgradeTest {

    /**
     * Shared flow: reset the seed so an earlier purchase does not carry over, and set the user on
     * the application. It then waits until the offer has loaded and the button is enabled, clicks
     * the button, and waits for any answer text.
     */
    AccountUpgrade upgradeAs(String userId) {
        TestBackend.reset();
        ((AppController) RuntimeEnvironment.getApplication()).userId = userId;
        AccountUpgrade activity = Robolectric.buildActivity(AccountUpgrade.class).setup().get();
        TestBackend.await(() -> activity.upgradeButton.isEnabled());
        assertEquals("Upgrade to VIP for 500 coins: no more ads.", activity.offerText.getText().toString());
        activity.upgradeButton.performClick();
        TestBackend.await(() -> activity.answerText.length() > 0);
        return activity;
    }

    @Test
    public void upgradeAcceptedForAUserWithTheCoins() {
        AccountUpgrade activity = upgradeAs("1");
        assertEquals(activity.getString(R.string.txt_upgrade_success), activity.answerText.getText().toString());
        // After a successful purchase the upgrade button is expected to be disabled.
        assertFalse(activity.upgradeButton.isEnabled());
        assertEquals("1000", TestBackend.get("api/user_coins?user_id=1"));
    }

    @Test
    public void upgradeRefusedWithoutEnoughCoins() {
        AccountUpgrade activity = upgradeAs("2");
        assertEquals(activity.getString(R.string.txt_upgrade_not_enough_coin),
                activity.answerText.getText().toString());
        // A refused upgrade leaves user 2's balance at the seeded 40.
        assertEquals("40", TestBackend.get("api/user_coins?user_id=2"));
    }
}

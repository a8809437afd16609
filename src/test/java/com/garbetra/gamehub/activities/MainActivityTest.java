package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        MainActivity.userId = "Not Login";
        MainActivity.loginStatus = "Not Login";
    }

    @Test
    public void menuOpensTheRedeemListWithTheUsersCoins() {
        TestBackend.reset();
        MainActivity.userId = "1";
        MainActivity.loginStatus = "09170000001";
        AppController.getInstance().userCoin = "1500";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_redeem);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recycler.class.getName(), next.getComponent().getClassName());
        assertEquals("1500", next.getStringExtra("user_coin"));
    }
}

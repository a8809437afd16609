/*
 * Drives the login screen under Robolectric against TestBackend. Each test types a mobile number,
 * clicks login and waits until the screen either starts another activity or puts an error on the
 * field. A registered number must be saved under "mobile" in the USER_LOGIN preferences, hand off
 * to OneSplashActivity and finish the login screen. An unregistered one must show the
 * not-registered text, store nothing and keep the screen open.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        // The backend is reset before the activity is built, so the screen's first requests
        // already see the same data in every test.
        TestBackend.reset();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String mobile) {
        login.mobileField.setText(mobile);
        login.loginButton.performClick();
        // The answer arrives asynchronously, so the wait ends on whichever outcome shows first: a
        // started activity on success or a field error on failure. peek leaves the intent queued
        // for the assertions.
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null || login.mobileField.getError() != null);
    }

    @Test
    public void knownNumberIsStoredAndRunsTheSplashAgain() {
        submit("09170000001");

        // getNextStartedActivity takes the intent off the queue that the wait only peeked at.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OneSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("09170000001", login.getSharedPreferences("USER_LOGIN", Context.MODE_PRIVATE).getString("mobile", null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownNumberShowsAnErrorAndStays() {
        submit("09999999999");

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_mobile_number_not_registered),
                login.mobileField.getError().toString());
        assertNull(login.getSharedPreferences("USER_LOGIN", Context.MODE_PRIVATE).getString("mobile", null));
        // Staying open is the other half of the failure contract: the user can correct the number
        // in place.
        assertFalse(login.isFinishing());
    }
}

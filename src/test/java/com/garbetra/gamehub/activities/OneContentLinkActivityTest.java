package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneContentLinkActivityTest {

    @Test
    public void contentDetailFillsTheScreenAndRunOpensThePlayScreen() {
        TestBackend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneContentLinkActivity.class)
                .putExtra("contentId", "1");
        OneContentLinkActivity activity = Robolectric.buildActivity(OneContentLinkActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_one_content_title);
        TextView average = activity.findViewById(R.id.txt_rate_average);
        AppController app = (AppController) activity.getApplication();
        TestBackend.await(() -> "Space Blaster".equals(title.getText().toString())
                && average.getText().length() > 0 && app.sponsorUrl != null);

        assertEquals("Action", text(activity, R.id.tv_one_content_category));
        assertEquals("Mar 1, 2024", text(activity, R.id.tv_one_content_date));
        // 1,520 views, or 1,521 when the view this screen reports is counted first
        assertTrue(text(activity, R.id.tv_one_content_viewed).matches("1,52[01]"));
        // the fan_ads placement ids reach the fields the screens read
        assertEquals("FAN_INTERSTITIAL", app.region);
        assertEquals("FAN_INTERSTITIAL_DEFAULT", app.defaultInterstitialPlacementId);

        activity.showContentButton.performClick();
        Intent run = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWebViewContentActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(activity.contentUrl, run.getStringExtra("contentUrl"));
        assertEquals("1", run.getStringExtra("contentCached"));
    }

    private static String text(OneContentLinkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

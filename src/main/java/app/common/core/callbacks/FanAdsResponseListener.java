/*
 * Reads the ad settings array the server returns and copies three string fields of each row into
 * fields of the application object, so they outlive the activity that asked for them. The two
 * interstitial ids are each written under two names, which keeps both sets of readers in step.
 */
package app.common.core.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.OneContentLinkActivity;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the Audience Network placement ids of the fan_ads list on AppController, where the
 * screens read them: the interstitial id and its default (the game screen and the milestone
 * request read them as region and locale2, the withdrawal screen as interstitialPlacementId and
 * defaultInterstitialPlacementId) and the banner id (sponsorUrl). A later row overwrites an
 * earlier one.
 */
public class FanAdsResponseListener implements Response.Listener<JSONArray> {
    public final OneContentLinkActivity activity;

    public FanAdsResponseListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject obj = response.getJSONObject(i);
                // The application comes from the activity given at construction, and the cast
                // needs the app's application class to be AppController.
                AppController app = (AppController) activity.getApplication();
                app.region = obj.getString("fan_interstitial_id");
                app.interstitialPlacementId = app.region;
                app.locale2 = obj.getString("fan_interstitial_default_id");
                app.defaultInterstitialPlacementId = app.locale2;
                app.sponsorUrl = obj.getString("fan_banner_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

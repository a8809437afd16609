/*
 * Copies server settings from a JSON array into fields of the AppController application object
 * while the splash screen runs, then calls OneSplashActivity.onSettingsLoaded. Elements are read
 * in order, so a later element overwrites values set by an earlier one, and onSettingsLoaded runs
 * once for each element that parses fully. A missing key throws JSONException, which is printed
 * and skips the rest of that element, including the onSettingsLoaded call; an empty array sets
 * nothing and never calls it.
 */
package app.callbacks;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.OneSplashActivity;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsResponseListener implements Response.Listener {
    public final OneSplashActivity activity;

    public SettingsResponseListener(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONArray; any other type fails this cast with
        // ClassCastException, which the JSONException handler below does not catch.
        JSONArray jsonArray  = (JSONArray) response;
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Keys that are not kept are still read, so a missing one skips this entry.
                obj.getString("setting_app_name");
                obj.getString("setting_email");
                ((AppController) activity.getApplication()).versionCode = obj.getString("setting_version_code");
                ((AppController) activity.getApplication()).maintenanceSwitch = obj.getString("setting_android_maintenance");
                ((AppController) activity.getApplication()).maintenanceMsg = obj.getString("setting_text_maintenance");
                obj.getString("setting_one_signal_app_id");

                // Of this admob group, only admob_setting_interstitial_status is kept, as
                // admobInterstitialSwitch; the other keys are only checked for presence.
                obj.getString("admob_setting_app_id");
                obj.getString("admob_setting_banner_unit_id");
                obj.getString("admob_setting_rewarded_unit_id");
                obj.getString("admob_setting_interstitial_unit_id");
                obj.getString("admob_setting_banner_size");
                obj.getString("admob_setting_interstitial_clicks");
                obj.getString("admob_setting_banner_status");
                ((AppController) activity.getApplication()).admobInterstitialSwitch = obj.getString("admob_setting_interstitial_status");

                obj.getString("admob_setting_admob_alternative_status");
                obj.getString("admob_setting_admob_appid");
                obj.getString("admob_setting_admob_appid_switcher");

                ((AppController) activity.getApplication()).interstitialGameExitSwitch = obj.getString("admob_setting_interstitial_game_exit_switch");
                ((AppController) activity.getApplication()).adsNetworks = obj.getString("setting_ad_networks");
                /**Appodeal**/
                obj.getString("setting_appodeal_only");

                ((AppController) activity.getApplication()).fanInterstitialAppId = obj.getString("fan_interstitial_exit");
                ((AppController) activity.getApplication()).fanRewardedVideoAppId = obj.getString("fan_interstitial_activity_shift");
                /*-- Sponsor --*/
                ((AppController) activity.getApplication()).sponsorName = obj.getString("fan_banner_main");
                // Of the fan_banner keys, fan_banner_main and fan_banner_square are stored as
                // sponsorName and sponsorUrl, while fan_banner_game_info is only checked.
                obj.getString("fan_banner_game_info");
                ((AppController) activity.getApplication()).sponsorUrl = obj.getString("fan_banner_square");
                /*-- /Sponsor --*/

                ((AppController) activity.getApplication()).referralFriend = obj.getString("reward_coin_referral_friend");
                ((AppController) activity.getApplication()).referralUser = obj.getString("reward_coin_referral_user");
                /*-- Debugging -*/
                ((AppController) activity.getApplication()).debugging = obj.getString("toast_for_debug");
                /*-- PollFish -*/
                ((AppController) activity.getApplication()).pollfishSwitch = obj.getString("setting_pollfish");


                /*-- Topic --*/
                ((AppController) activity.getApplication()).topicTitle = obj.getString("setting_todo");
                /*-- /Topic --*/
                ((AppController) activity.getApplication()).milestoneDesc = obj.getString("setting_milestone_desc");

                // Reached only when every getString above succeeded for this element.
                activity.onSettingsLoaded();

            } catch (JSONException e) {
                // The error is only printed. AppController keeps any fields assigned before the
                // missing key, and the loop moves on to the next element.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles the settings response for a OneSplashActivity: each JSON object in the array is copied
 * field by field into the shared AppController, the user id is saved to the USER_LOGIN
 * preferences, and user_status then either blocks the user or lets the activity continue. Because
 * the work runs once per row, several rows leave the last row's values in place and trigger
 * navigation once each. An empty array does nothing, so the activity neither finishes nor moves
 * on. A JSON error on a row abandons that row, including its navigation step.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneSplashActivity;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw Response.Listener, so Volley hands over an untyped Object and the array type is only checked
 * by the cast in onResponse.
 */
public class UserDataListener implements Response.Listener {

    /**
     * Supplies the Application cast to AppController, the SharedPreferences, and the finish and
     * openNextScreen navigation calls.
     */
    public final OneSplashActivity activity;

    public UserDataListener(OneSplashActivity activity){
        this.activity=activity;
    }

    /**
     * Volley calls this with the parsed response; every step below runs on the thread Volley
     * delivers on, which by default is the main thread.
     */
    @Override
        public void onResponse(Object response) {

            // Any response that is not a JSONArray throws ClassCastException here, before the loop
            // and outside the try block.
            JSONArray res = (JSONArray)response;
            for (int i = 0; i < res.length(); ++i) {

                // The try covers one row, so a missing key or bad value stops that row partway:
                // fields assigned before the failure stay on AppController, while the preference
                // save and the status check below are skipped, and the loop goes on with the next
                // row.
                try {
                    // From here every key is read with getString or, for three settings, getInt;
                    // each throws JSONException when the key is absent, and getInt also throws
                    // when the value is not numeric. That includes the keys marked read but not
                    // stored, so the server must still send them even though their values are
                    // dropped. The other values are either assigned straight to AppController
                    // fields or handed to its methods, in the order written.
                    JSONObject row = res.getJSONObject(i);

                    ((AppController) activity.getApplication()).userId = row.getString("user_id");
                    // Kept on the activity as well as on AppController because this copy is what
                    // gets written to preferences below.
                    activity.userId = row.getString("user_id");

                    ((AppController) activity.getApplication()).userUsername = row.getString("user_username");

                    ((AppController) activity.getApplication()).userFirstname = row.getString("user_firstname");

                    ((AppController) activity.getApplication()).userLastname = row.getString("user_lastname");

                    // read but not stored
                    row.getString("user_mobile");

                    ((AppController) activity.getApplication()).userEmail = row.getString("user_email");

                    // read but not stored
                    row.getString("user_credit");

                    ((AppController) activity.getApplication()).userCoin = row.getString("user_coin");

                    ((AppController) activity.getApplication()).userReferral = row.getString("user_referral");

                    // read but not stored
                    row.getString("user_email_verified");

                    // read but not stored
                    row.getString("user_mobile_verified");

                    ((AppController) activity.getApplication()).userRoleId = row.getString("user_role_id");

                    ((AppController) activity.getApplication()).userRoleTitle = row.getString("user_role_title");

                    // read but not stored
                    row.getString("setting_app_name");

                    // read but not stored
                    row.getString("setting_email");

                    ((AppController) activity.getApplication()).versionCode = row.getString("setting_version_code");

                    ((AppController) activity.getApplication()).maintenanceSwitch = row.getString("setting_android_maintenance");

                    ((AppController) activity.getApplication()).maintenanceMsg = row.getString("setting_text_maintenance");

                    ((AppController) activity.getApplication()).userImage = row.getString("user_image");

                    // read but not stored
                    row.getString("user_hide_banner_ad");

                    ((AppController) activity.getApplication()).userHideInterstitialAd = row.getString("user_hide_interstitial_ad");

                    ((AppController) activity.getApplication()).userMrClaimedLevel = row.getString("user_mr_claimed_level");

                    ((AppController) activity.getApplication()).onBuildChanged(row.getString("setting_one_signal_app_id"));

                    ((AppController) activity.getApplication()).onDeviceModelChanged(row.getString("admob_setting_app_id"));

                    ((AppController) activity.getApplication()).onAdIdChanged(row.getString("admob_setting_banner_unit_id"));

                    ((AppController) activity.getApplication()).onUserIdChanged(row.getString("admob_setting_interstitial_unit_id"));

                    ((AppController) activity.getApplication()).onUserRegionChanged(row.getString("admob_setting_rewarded_unit_id"));

                    ((AppController) activity.getApplication()).onOsVersionChanged(row.getString("admob_setting_banner_size"));

                    ((AppController) activity.getApplication()).onPushTokenChanged(row.getString("admob_setting_interstitial_clicks"));

                    ((AppController) activity.getApplication()).onInstallSourceChanged(row.getString("admob_setting_banner_status"));

                    ((AppController) activity.getApplication()).admobInterstitialSwitch =row.getString("admob_setting_interstitial_status");

                    ((AppController) activity.getApplication()).onClientChanged(row.getString("admob_setting_admob_alternative_status"));

                    ((AppController) activity.getApplication()).onSessionChanged(row.getString("admob_setting_admob_appid"));

                    ((AppController) activity.getApplication()).onBuildNumberChanged(row.getString("admob_setting_admob_appid_switcher"));

                    ((AppController) activity.getApplication()).adsNetworks = row.getString("setting_ad_networks");

                    ((AppController) activity.getApplication()).onPlatformChanged(row.getString("setting_appodeal_only"));

                    ((AppController) activity.getApplication()).setFanInterstitialAppId(row.getString("fan_interstitial_exit"));

                    ((AppController) activity.getApplication()).setFanRewardedVideoAppId(row.getString("fan_interstitial_activity_shift"));

                    ((AppController) activity.getApplication()).setSponsorName(row.getString("fan_banner_main"));

                    ((AppController) activity.getApplication()).onPhoneChanged(row.getString("fan_banner_game_info"));

                    ((AppController) activity.getApplication()).setSponsorUrl(row.getString("fan_banner_square"));

                    ((AppController) activity.getApplication()).onPackageChanged(row.getString("reward_coin_banner_ad_exp"));

                    ((AppController) activity.getApplication()).setInterstitialAdExp(row.getString("reward_coin_interstitial_ad_exp"));

                    ((AppController) activity.getApplication()).onCountryChanged(row.getString("reward_coin_rewarded_ad_exp"));

                    ((AppController) activity.getApplication()).onAvatarChanged(row.getString("reward_coin_native_ad_exp"));

                    ((AppController) activity.getApplication()).setPlayGameExp(row.getString("reward_coin_play_game_exp"));

                    ((AppController) activity.getApplication()).setAppName(row.getString("reward_coin_banner_ad_coin_req"));

                    ((AppController) activity.getApplication()).setSponsorOwner(row.getString("reward_coin_interstitial_ad_coin_req"));

                    ((AppController) activity.getApplication()).onReferralChanged(row.getString("reward_coin_rewarded_ad_coin_req"));

                    ((AppController) activity.getApplication()).onUsernameChanged(row.getString("reward_coin_native_ad_coin_req"));

                    ((AppController) activity.getApplication()).setTimezone(row.getString("reward_coin_vip_user_coin_req"));

                    ((AppController) activity.getApplication()).onSimChanged(row.getString("reward_coin_banner_ad_click"));

                    ((AppController) activity.getApplication()).setInterstitialAdClickCoin(row.getString("reward_coin_interstitial_ad_click"));

                    ((AppController) activity.getApplication()).setInterstitialAdClickNonfanCoin(row.getString("reward_coin_interstitial_ad_click_nonfan"));

                    ((AppController) activity.getApplication()).onPromoChanged(row.getString("reward_coin_rewarded_ad_click"));

                    ((AppController) activity.getApplication()).onEmailChanged(row.getString("reward_coin_native_ad_click"));

                    ((AppController) activity.getApplication()).setWriteReview(row.getString("reward_coin_write_review"));

                    ((AppController) activity.getApplication()).setPlayGameCoin(row.getString("reward_coin_play_game"));

                    ((AppController) activity.getApplication()).setReferralUser(row.getString("reward_coin_referral_user"));

                    ((AppController) activity.getApplication()).setReferralFriend(row.getString("reward_coin_referral_friend"));

                    ((AppController) activity.getApplication()).onLocaleChanged(row.getString("reward_coin_publish_game"));

                    ((AppController) activity.getApplication()).setWithdrawalCoinMinimum(row.getString("reward_coin_withdrawal_coin_minimum_req"));

                    ((AppController) activity.getApplication()).setPriceOfEachCoin(row.getString("reward_coin_price_of_each_coin"));

                    ((AppController) activity.getApplication()).setExitMessage(row.getString("exit_dialog"));

                    ((AppController) activity.getApplication()).setAnnouncementSwitch(row.getString("announcement_switch"));

                    ((AppController) activity.getApplication()).setAnnouncementTitle(row.getString("announcement_title"));

                    ((AppController) activity.getApplication()).setAnnouncementContent(row.getString("announcement_content"));

                    ((AppController) activity.getApplication()).setRetryCount(row.getInt("setting_check_gameplay_reward"));

                    ((AppController) activity.getApplication()).setInterstitialDelay(row.getInt("setting_ad_showable"));

                    ((AppController) activity.getApplication()).onVersionChanged(row.getInt("setting_show_rewarded_postdelay"));

                    ((AppController) activity.getApplication()).setMilestoneRefValidated(row.getString("milestone_ref_validated"));

                    ((AppController) activity.getApplication()).setTimeDifferenceOffset(row.getString("setting_time_difference_offset"));

                    ((AppController) activity.getApplication()).setDebugging(row.getString("toast_for_debug"));

                    ((AppController) activity.getApplication()).setPollfishSwitch(row.getString("setting_pollfish"));

                    ((AppController) activity.getApplication()).setTopicTitle(row.getString("setting_todo"));

                    ((AppController) activity.getApplication()).setMilestoneDesc(row.getString("setting_milestone_desc"));


                    // Private to the app; putString replaces only user_id and leaves any other
                    // keys in the file as they were.
                    final SharedPreferences preferences = activity.getSharedPreferences("USER_LOGIN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putString("user_id", activity.userId);

                    // commit writes to disk synchronously on the calling thread and returns a
                    // success flag that is ignored; because the write finishes before
                    // openNextScreen, the saved id is already on disk when the next screen runs.
                    editor.commit();

                    // Only the exact string "1" counts as active; "0", an empty string or any
                    // other value shows the blocked message. getString throws rather than
                    // returning null when the key is missing, so equals is never called on null.
                    if (!row.getString("user_status").equals("1")) {

                        // The application context lets the toast stay on screen after the activity
                        // is finished on the next line.
                        Toast.makeText(activity.getApplicationContext(),
                                R.string.txt_your_account_has_been_blocked_please_contact_administrator,
                                Toast.LENGTH_LONG).show();

                        // Closing the splash activity without opening the next screen keeps a
                        // blocked user out; values already stored on AppController remain set.
                        activity.finish();

                    } else {
                        // Runs only after the settings above have been stored and the id
                        // committed, so the next screen sees them.
                        activity.openNextScreen();
                    }

                } catch (JSONException e) {
                    // Only the stack trace is logged; the user gets no message, and if no row gets
                    // this far the splash activity stays open.
                    e.printStackTrace();
                }
            }
        }
}

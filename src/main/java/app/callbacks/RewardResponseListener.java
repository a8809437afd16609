/*
 * Acts on the server's reply to a coin reward on ShowWebViewContentActivity, and the reply text
 * picks the branch. "playGame" shows a reward dialog. "interstitialAd" sets coinReward from the ad
 * state, shows a toast and schedules the daily alarm. An empty reply dismisses the progress
 * dialog. When the application's interstitialAdClickNonfanCoin is "0", the reply is ignored and
 * any rewarded video ad is destroyed.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;
import com.garbetra.gamehub.utils.AppController;

public class RewardResponseListener implements Response.Listener {

    public final ShowWebViewContentActivity activity;

    public RewardResponseListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        if(!(((AppController) activity.getApplication()).interstitialAdClickNonfanCoin.equals("0"))) {
            if (!res.toString().equals("")) {

                // Any other non-empty reply changes nothing.
                if (res.equals("playGame")) {
                    activity.pDialog.dismiss();

                    AlertDialog.Builder alert =
                            new AlertDialog.Builder(activity);
                    alert.setTitle(R.string.coin_reward_title);
                    // coinReward is not set in this branch, so the dialog shows whatever value the
                    // activity already holds.
                    alert.setMessage("Congratulations! We have added "+ activity.coinReward +" coins " +
                            "in your stash. Keep on earning coins from playing games and visiting " +
                            "our sponsors' page!");
                    DialogDismissListener dismissListener = new DialogDismissListener(this);
                    alert.setPositiveButton("dismiss", dismissListener);
                    Dialog dialog = alert.create();
                    // The dialog cannot be cancelled, so only the dismiss button closes it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                else if (res.equals("interstitialAd")) {
                    // adDismissed takes priority over adRequested. For example, adDismissed false,
                    // adRequested true and interstitialAdClickCoin "5" give coinReward 5, and the
                    // toast reports 5 coins. A null setting leaves coinReward unchanged.
                    if (activity.adDismissed) {
                        if (((AppController) activity.getApplication()).interstitialAdClickNonfanCoin != null) {
                            activity.coinReward = Integer.parseInt(
                                    ((AppController) activity.getApplication()).interstitialAdClickNonfanCoin);
                        }
                    }
                    else if (activity.adRequested) {
                        if (((AppController) activity.getApplication()).interstitialAdClickCoin != null) {
                            activity.coinReward = Integer.parseInt(
                                    ((AppController) activity.getApplication()).interstitialAdClickCoin);
                        }
                    }
                    else {
                        // Default reward
                        activity.coinReward = 1;
                    }

                    Toast.makeText(activity,
                            "You got rewarded with " + activity.coinReward + " coins. \n" +
                                    "Please come back again after a few hours.",
                            Toast.LENGTH_LONG).show();
                    // Runs after the toast, on every interstitialAd reply whatever reward was
                    // chosen.
                    activity.scheduleDailyAlarm();
                }
            }
            else {
                // The dialog is dismissed either way; the toast shows only when adLoaded is true.
                activity.pDialog.dismiss();
                if (activity.adLoaded) {
                    Toast.makeText(activity.getApplicationContext(), "Great! But countdown is still ticking...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        else {
            if (activity.rewardedVideoAd != null) {
                activity.rewardedVideoAd.destroy();
            }
        }
    }
}

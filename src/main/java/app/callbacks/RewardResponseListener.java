package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;
import com.garbetra.gamehub.utils.AppController;

public class RewardResponseListener implements c.a.b.q.b_2 {

    public final ShowWebViewContentActivity activity;

    public RewardResponseListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String res = (String) response;
        if(!(((AppController) activity.getApplication()).deviceId.equals("0"))) {
            if (!res.toString().equals("")) {

                if (res.equals("playGame")) {
                    activity.loadingDialog.dismiss();

                    b.b.k.f_2.a_2 alert =
                            new b.b.k.f_2.a_2(activity);
                    alert.g(R.string.coin_reward_title);
                    alert.a.h = "Congratulations! We have added "+ activity.coinReward +" coins " +
                            "in your stash. Keep on earning coins from playing games and visiting " +
                            "our sponsors' page!";
                    DialogDismissListener dismissListener = new DialogDismissListener(this);
                    AlertController.b_2 params = alert.a;
                    params.i = "dismiss";
                    params.j = dismissListener;
                    Dialog dialog = alert.a();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                else if (res.equals("interstitialAd")) {
                    if (activity.adDismissed) {
                        if (((AppController) activity.getApplication()).deviceId != null) {
                            activity.coinReward = Integer.parseInt(
                                    ((AppController) activity.getApplication()).deviceId);
                        }
                    }
                    else if (activity.adRequested) {
                        if (((AppController) activity.getApplication()).authToken != null) {
                            activity.coinReward = Integer.parseInt(
                                    ((AppController) activity.getApplication()).authToken);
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
                    activity.scheduleAlarm();
                }
            }
            else if (activity.adLoaded) {
                Toast.makeText(activity.getApplicationContext(), "Great! But countdown is still ticking...",
                        Toast.LENGTH_SHORT).show();
            }
        }
        else {
            if (activity.rewardedAd != null) {
                activity.rewardedAd.destroy();
            }
        }
    }
}

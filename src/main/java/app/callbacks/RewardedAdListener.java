/*
 * Reacts to rewarded video events for ShowWebViewContentActivity by reading and writing that
 * activity's public flags and counters. A load failure sets rewardsEnabled to true and retries
 * once through rewardedVideoAd; after that it shows the no-sponsor dialog, while a successful load
 * leaves rewardsEnabled false. Completing the video sets hasPendingAd, which onRewardedVideoClosed
 * reads to choose between a verifying spinner followed by setupTimer and the reward dialog. Debug
 * toasts appear only when AppController.debugging is the string "1".
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;
import com.garbetra.gamehub.utils.AppController;

public class RewardedAdListener implements RewardedVideoAdListener {
    public final ShowWebViewContentActivity activity;

    public RewardedAdListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Whatever its prior value, rewardsEnabled ends up false once a video has loaded.
        if (activity.rewardsEnabled) {
            activity.rewardsEnabled = false;
        }
        if (((AppController) activity.getApplication()).debugging != null
                && ((AppController) activity.getApplication()).debugging.equals("1")) {
            Toast.makeText(activity, "Sponsor Video is loaded", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (activity.showAdOnExit) {
            Toast.makeText(activity, "You are visiting our sponsor too soon.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.rewardsEnabled = true;
        // With retryCount at 0 the ad is loaded again and the count becomes 1, so the next error
        // takes the dialog branch instead; the count is not reset here.
        if (activity.retryCount >= 1) {
            if (((AppController) activity.getApplication()).debugging != null
                    && ((AppController) activity.getApplication()).debugging.equals("1")) {
                Toast.makeText(activity, "No Sponsor Video. Please try again later.", Toast.LENGTH_SHORT).show();
            }
            activity.showNoSponsorDialog();
        } else {
            activity.retryCount++;
            activity.rewardedVideoAd.loadAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        activity.hasPendingAd = true;
    }

    @Override
    public void onRewardedVideoClosed() {

        // Closing the video does nothing for a user whose id is "Not Login", or once rewardShown
        // or timerStop is set.
        if (!MainActivity.userId.equals("Not Login")) {
            if (!activity.rewardShown && !activity.timerStop) {
                if (activity.hasPendingAd) {
                    // A finished video shows a spinner the user cannot dismiss until
                    // setupTimer takes over.
                    activity.pDialog.setMessage("Verifying...");
                    activity.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    activity.pDialog.setCancelable(false);
                    activity.pDialog.show();

                    activity.setupTimer();
                }
                else {
                    if (((AppController) activity.getApplication()).debugging != null
                            && ((AppController) activity.getApplication()).debugging.equals("1")) {
                        Toast.makeText(activity, "dialogRewardedLoaded\n!rewardedVidCompleted", Toast.LENGTH_SHORT).show();
                    }
                    activity.showRewardDialog();
                }
            }
        }
    }
}

/*
 * Handles interstitial ad events for ShowWebViewContentActivity and acts only on click, load and
 * error, ignoring display, dismissal and impression. A click while showAdOnExit is set shows a
 * warning toast and nothing else. Otherwise, unless timerStop is set, the click marks adLoaded,
 * sends a coin update for a logged-in user, clears vibration and the pending runnable when
 * scheduleStop is set, and calls scheduleDailyAlarm. A load error retries once through
 * interstitialAd, then stops, and debug toasts appear only when AppController.debugging equals
 * "1".
 */
package app.callbacks;

import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.ShowWebViewContentActivity;
import com.garbetra.gamehub.utils.AppController;

public class WebViewInterstitialListener implements InterstitialAdListener {
    public final ShowWebViewContentActivity activity;

    public WebViewInterstitialListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // showAdOnExit is checked first, so while it is set no flags change and no coins are sent.
        if (activity.showAdOnExit) {
            Toast.makeText(activity,
                    "You are visiting our sponsor too soon.",
                    Toast.LENGTH_SHORT).show();
        }
        else {
            // With timerStop set, the click changes nothing.
            if (!activity.timerStop) {
                activity.adLoaded = true;
                if (((AppController) activity.getApplication()).debugging != null
                        && ((AppController) activity.getApplication()).debugging.equals("1")) {
                    Toast.makeText(activity,
                            "Ad clicked: ShowWebViewContentActivity",
                            Toast.LENGTH_SHORT).show();
                }

                // The click is recorded for logged-in users only, with the click's coins and the
                // time until the next such reward from AppController.
                if (!MainActivity.userId.equals("Not Login")) {
                    activity.adDismissed = true;
                    // The coin amount comes from interstitialAdClickNonfanCoin in AppController,
                    // not from anything in the ad event.
                    ShowWebViewContentActivity.sendCoinUpdate(activity,
                            MainActivity.userId,
                            ((AppController) activity.getApplication()).interstitialAdClickNonfanCoin,
                            "interstitialAd",
                            ((AppController) activity.getApplication()).interstitialAdExp);
                }

                // Once the schedule has expired, vibration is turned off and any pending
                // pendingRunnable is removed before scheduleDailyAlarm runs again.
                if (activity.scheduleStop) {
                    ((AppController) activity.getApplication()).vibration = false;
                    activity.stopHandler.removeCallbacks(activity.pendingRunnable);
                }

                // Runs on every click that passes the showAdOnExit and timerStop checks, whether
                // or not the user is logged in.
                activity.scheduleDailyAlarm();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (((AppController) activity.getApplication()).debugging != null
                && ((AppController) activity.getApplication()).debugging.equals("1")) {
            Toast.makeText(activity,
                    "Ad loaded: ShowWebViewContentActivity",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // With interstitialRetryCount at 0 the ad is reloaded and the count becomes 1. A second
        // error ends the retries and, unless debugging is on, shows nothing. The count is not
        // reset here.
        if (activity.interstitialRetryCount >= 1) {
            if (((AppController) activity.getApplication()).debugging != null
                    && ((AppController) activity.getApplication()).debugging.equals("1")) {

                Toast.makeText(activity,
                        "Max retries reached.\n" +
                                "Error Code: " + adError.getErrorCode() + "\n" +
                                "Error Message: " + adError.getErrorMessage() + "\n" +
                                "Error String: " + adError.toString(), Toast.LENGTH_LONG).show();
            }
        }
        else {
            activity.interstitialRetryCount++;
            if (((AppController) activity.getApplication()).debugging != null
                    && ((AppController) activity.getApplication()).debugging.equals("1")) {
                Toast.makeText(activity,
                        "Retrying: #" + activity.interstitialRetryCount,
                        Toast.LENGTH_LONG).show();
            }
            activity.interstitialAd.loadAd();
        }
    }
}

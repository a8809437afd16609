/*
 * Interstitial ad listener attached for TournamentWebViewActivity. Display, dismissal, error and
 * impression callbacks do nothing. Load and click callbacks show a short debug toast, but only
 * when the application object's debugging value is exactly "1". The ad therefore never changes the
 * tournament screen's state.
 */
package app.callbacks;

import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garbetra.gamehub.activities.TournamentWebViewActivity;
import com.garbetra.gamehub.utils.AppController;

public class TournamentAdListener implements InterstitialAdListener {

    /**
     * This class listen and handle events of FAN Interstitial
     * Ad type for TournamentWebViewActivity.
     */

    public final TournamentWebViewActivity activity;

    public TournamentAdListener(TournamentWebViewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The null check must come first, because calling equals on a null debugging value would
        // throw.
        if (((AppController) activity.getApplication()).debugging != null) {

            if (((AppController) activity.getApplication())
                    .debugging.equals("1")) {

                Toast.makeText(activity, "Ad loaded: " +
                        "ShowWebViewContentActivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

        // The same two-step check as in onAdLoaded keeps click toasts limited to debug mode.
        if (((AppController) activity.getApplication()).debugging != null) {

            if (((AppController) activity.getApplication())
                    .debugging.equals("1")) {

                Toast.makeText(activity, "Ad clicked: " +
                        "ShowWebViewContentActivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

/*
 * Reacts to interstitial ad lifecycle callbacks from the Appodeal SDK for the main activity. A
 * successful load sets the application's interstitialLoaded flag and copies it into the static
 * MainActivity.adLoaded. A failed load asks for caching again while the activity's adRetryCount is
 * below three. Closing the ad destroys any interstitial still cached, and the other callbacks do
 * nothing.
 */
package app.callbacks;

import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.utils.AppController;

/**
 * Interstitial callbacks. Toasts appear only when debugging is "1". The null check keeps equals
 * from failing.
 */
public class AdInterstitialListener implements InterstitialCallbacks {

    /**
     * Gives access to the application object, which holds the debugging flag and the load state,
     * and owns the retry counter shared across failures.
     */
    public final MainActivity activity;

    public AdInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        if (((AppController) activity.getApplication()).debugging != null && ((AppController) activity.getApplication()).debugging.equals("1")) {
            Toast.makeText(activity, "Ad Loaded", Toast.LENGTH_SHORT).show();
        }

        ((AppController) activity.getApplication()).interstitialLoaded = true;
        MainActivity.adLoaded = ((AppController) activity.getApplication()).interstitialLoaded;
    }

    @Override
    public void onInterstitialFailedToLoad() {
        // Nothing here resets adRetryCount. Starting from 0, the failures see 0, 1 and 2 and each
        // asks for caching again, which gives three retries. The fourth failure sees 3 and only
        // shows the toast.
        if  (activity.adRetryCount >= 3) {
            if (((AppController) activity.getApplication()).debugging != null && ((AppController) activity.getApplication()).debugging.equals("1")) {
                Toast.makeText(activity, "No Sponsors at the moment. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.adRetryCount++;
            Appodeal.cache(activity, Appodeal.INTERSTITIAL);

            if (((AppController) activity.getApplication()).debugging != null && ((AppController) activity.getApplication()).debugging.equals("1")) {
                Toast.makeText(activity, "Searching for Sponsors...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onInterstitialShown() {

    }

    @Override
    public void onInterstitialShowFailed() {

    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialClosed() {
        // Checks whether an interstitial is cached at the moment this one closes and, if so,
        // destroys it.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            if (((AppController) activity.getApplication()).debugging != null && ((AppController) activity.getApplication()).debugging.equals("1")) {
                Toast.makeText(activity, "Destroying Interstitial", Toast.LENGTH_SHORT).show();
            }

            Appodeal.destroy(Appodeal.INTERSTITIAL);
        }
    }

    @Override
    public void onInterstitialExpired() {

    }
}

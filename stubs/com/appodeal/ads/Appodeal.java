package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Appodeal SDK's static entry point, with the ad type flag the app passes
 * (INTERSTITIAL 3). initialize logs the consent it is given and starts caching the given types, as
 * Appodeal's auto-cache does; cache loads asynchronously and reports onInterstitialLoaded on the
 * main thread, or onInterstitialFailedToLoad while the setting noFill is set (it starts from the
 * system property appodeal.nofill). isLoaded tells the truth; show(activity, INTERSTITIAL) shows a
 * loaded interstitial (onInterstitialShown; it is then no longer loaded); banners show and hide
 * without callbacks. What the person does in the shown interstitial is done by simulateClick()
 * (onInterstitialClicked) and simulateClose() (onInterstitialClosed).
 */
public class Appodeal {
    /**
     * Only the interstitial flag is defined in this stub; the Appodeal SDK has flags for its other
     * ad types as well.
     */
    public static final int INTERSTITIAL = 3;

    public static boolean noFill = Boolean.getBoolean("appodeal.nofill");

    private static InterstitialCallbacks callbacks;
    private static int loaded;
    private static boolean showing;

    /**
     * The app key and consent are only logged here; the Appodeal SDK uses the key to set up its ad
     * networks.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        Log.i("Appodeal", "initialize " + appKey + ", consent " + consent);
        loaded = 0;
        showing = false;
        cache(activity, adTypes);
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks interstitialCallbacks) {
        callbacks = interstitialCallbacks;
    }

    public static void cache(Activity activity, int adTypes) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!noFill) {
                loaded |= adTypes;
            }
            if ((adTypes & INTERSTITIAL) == INTERSTITIAL && callbacks != null) {
                if (noFill) {
                    callbacks.onInterstitialFailedToLoad();
                } else {
                    callbacks.onInterstitialLoaded(false);
                }
            }
        });
    }

    public static boolean isLoaded(int adTypes) {
        return adTypes != 0 && (loaded & adTypes) == adTypes;
    }

    public static boolean show(Activity activity, int adTypes) {
        // Any type but the interstitial returns true and shows nothing, where the Appodeal SDK
        // would show a banner.
        if (adTypes != INTERSTITIAL) {
            return true;
        }
        if (!isLoaded(INTERSTITIAL)) {
            return false;
        }
        loaded &= ~INTERSTITIAL;
        showing = true;
        if (callbacks != null) {
            callbacks.onInterstitialShown();
        }
        return true;
    }

    /**
     * Does nothing in this stub, while the Appodeal SDK hides the banner it is showing.
     */
    public static void hide(Activity activity, int adTypes) {
    }

    public static void destroy(int adTypes) {
        loaded &= ~adTypes;
    }

    /**
     * Ignored here; the Appodeal SDK places its banners in the view with this id.
     */
    public static void setBannerViewId(int bannerViewId) {
    }

    public static void set728x90Banners(boolean enabled) {
    }

    /** The person taps the shown interstitial. */
    public static void simulateClick() {
        if (showing && callbacks != null) {
            callbacks.onInterstitialClicked();
        }
    }

    /** The person closes the shown interstitial. */
    public static void simulateClose() {
        if (showing) {
            showing = false;
            if (callbacks != null) {
                callbacks.onInterstitialClosed();
            }
        }
    }
}

package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's AdSettings (addTestDevice), plus the stand-in's one setting:
 * noFill. While it is true every load (InterstitialAd, RewardedVideoAd, AdView) fails with
 * AdError.NO_FILL instead of loading. It starts from the system property facebook.ads.nofill.
 */
public class AdSettings {
    public static boolean noFill = Boolean.getBoolean("facebook.ads.nofill");

    /** Test devices change nothing here: every device gets the same stand-in ads. */
    public static void addTestDevice(String deviceIdHash) {
    }

    /** Runs r later on the main thread, where the real SDK delivers its callbacks. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

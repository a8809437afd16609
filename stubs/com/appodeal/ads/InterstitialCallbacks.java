package com.appodeal.ads;

/**
 * Stand-in for Appodeal's InterstitialCallbacks: what Appodeal reports about its interstitial.
 */
public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}

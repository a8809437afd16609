package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's InterstitialAd. loadAd loads asynchronously and reports
 * onAdLoaded on the main thread (onError with AdError.NO_FILL while AdSettings.noFill is set);
 * loadAd() again reuses the listener of the last load config. isAdLoaded() is true from then until
 * show(), which reports onInterstitialDisplayed and onLoggingImpression. What the person does in
 * the shown ad is done by simulateClick() (onAdClicked) and simulateClose()
 * (onInterstitialDismissed).
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean showing;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        destroyed = false;
        AdSettings.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (AdSettings.noFill) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        showing = true;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        return true;
    }

    /** The person taps the shown ad. */
    public void simulateClick() {
        if (showing) {
            listener.onAdClicked(this);
        }
    }

    /** The person closes the shown ad. */
    public void simulateClose() {
        if (showing) {
            showing = false;
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        showing = false;
    }

    /** Stand-in for InterstitialAd.InterstitialAdLoadConfigBuilder. */
    public static class InterstitialAdLoadConfigBuilder {
        private final InterstitialLoadAdConfig config = new InterstitialLoadAdConfig();

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return config;
        }
    }

    /** Stand-in for InterstitialAd.InterstitialLoadAdConfig. */
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }
}

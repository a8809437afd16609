package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's RewardedVideoAd. loadAd loads asynchronously and reports
 * onAdLoaded on the main thread (onError with AdError.NO_FILL while AdSettings.noFill is set);
 * loadAd() again reuses the listener of the last load config. isAdLoaded() is true from then until
 * show(), which reports onLoggingImpression. What the person does in the playing video is done by
 * simulateClick() (onAdClicked), simulateWatchToEnd() (onRewardedVideoCompleted) and
 * simulateClose() (onRewardedVideoClosed).
 */
public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean showing;
    private boolean destroyed;

    /**
     * The context and placement id are ignored, so every placement gets the same video, where
     * Audience Network requests one for the placement it is given.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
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
        listener.onLoggingImpression(this);
        return true;
    }

    /** The person taps the playing video. */
    public void simulateClick() {
        if (showing) {
            listener.onAdClicked(this);
        }
    }

    /** The person watches the video to its end. */
    public void simulateWatchToEnd() {
        if (showing) {
            listener.onRewardedVideoCompleted();
        }
    }

    /** The person closes the video (watched to the end or not). */
    public void simulateClose() {
        if (showing) {
            showing = false;
            listener.onRewardedVideoClosed();
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        showing = false;
    }

    /** Stand-in for RewardedVideoAd.RewardedVideoAdLoadConfigBuilder. */
    public static class RewardedVideoAdLoadConfigBuilder {
        private final RewardedVideoLoadAdConfig config = new RewardedVideoLoadAdConfig();

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            config.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return config;
        }
    }

    /** Stand-in for RewardedVideoAd.RewardedVideoLoadAdConfig. */
    public static class RewardedVideoLoadAdConfig {
        RewardedVideoAdListener listener;
    }
}

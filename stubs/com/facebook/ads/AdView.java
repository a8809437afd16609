package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Audience Network's banner AdView: a View the app adds to its banner container.
 * loadAd() loads asynchronously on the main thread (nothing loads while AdSettings.noFill is set);
 * isAdLoaded() tells whether it did.
 */
public class AdView extends View implements Ad {
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        AdSettings.post(() -> loaded = !AdSettings.noFill);
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}

package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Audience Network's banner AdView: a View the app adds to its banner container.
 * loadAd() loads nothing; the banner stays an empty view, and destroy() has nothing to release.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}

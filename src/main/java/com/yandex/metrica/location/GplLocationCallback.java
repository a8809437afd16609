package com.yandex.metrica.location;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import c.i.b.c.g.b_2;

import com.google.android.gms.location.LocationResult;

import java.util.List;

/**
 * Forwards Google Play location results to a platform LocationListener, so callers get updates
 * through the standard listener interface.
 */
public class GplLocationCallback extends b_2 {

    public final LocationListener locationListener;

    public GplLocationCallback(final LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void a(final LocationResult locationResult) {
        Log.d("[GplLocationCallback]", "onLocationResult: " + locationResult);
        // Report the most recent location, or null when the result holds none
        final List<Location> locations = locationResult.a;
        locationListener.onLocationChanged(locations.isEmpty() ? null : locations.get(
                locations.size() - 1
        ));
    }
}

/*
 * Adapts Google Play services location updates to a plain Android LocationListener. Each batch
 * delivered to this LocationCallback is logged, and only its last location is passed on, or null
 * when the batch holds none.
 */
package com.yandex.metrica.location;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public class GplLocationCallback extends LocationCallback {

    public final LocationListener locationListener;

    public GplLocationCallback(final LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onLocationResult(final LocationResult locationResult) {
        Log.d("[GplLocationCallback]", "onLocationResult: " + locationResult);
        // Report the most recent location, or null when the result holds none
        final List<Location> locations = locationResult.getLocations();
        // For a batch of three fixes, index 2 is passed on.
        locationListener.onLocationChanged(locations.isEmpty() ? null : locations.get(
                locations.size() - 1
        ));
    }
}

/*
 * Bridges a Play services task success callback to a LocationListener: the untyped result is cast
 * to Location, logged and forwarded unchanged, so a null result reaches the listener as null.
 */
package com.yandex.metrica.location;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public class GplOnSuccessListener implements OnSuccessListener {

    public final LocationListener locationListener;

    public GplOnSuccessListener(final LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onSuccess(final Object result) {
        Location location = (Location) result;
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        locationListener.onLocationChanged(location);
    }
}

/*
 * Prints, without asserting, what a LocationListener receives when play-services results go
 * through GplLocationCallback and GplOnSuccessListener: one result holding two locations, then a
 * null task result.
 */
package com.yandex.metrica.location;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.location.LocationResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example: play-services location results forwarded to a platform LocationListener. */
@RunWith(RobolectricTestRunner.class)
public class LocationForwardingExample {

    @Test
    public void run() {
        LocationListener listener = location -> System.out.println("listener got: " + location);
        Location first = new Location("fused");
        first.setLatitude(48.85);
        Location last = new Location("fused");
        last.setLatitude(52.52);
        System.out.println("LocationResult with 2 locations:");
        // Both locations differ in latitude, so the printed location shows which of the two was
        // forwarded.
        new GplLocationCallback(listener).onLocationResult(LocationResult.create(Arrays.asList(first, last)));
        System.out.println("task result null:");
        // A null result, the case for a task that found no location; the printed lines show
        // whether the listener is called at all.
        new GplOnSuccessListener(listener).onSuccess(null);
    }
}

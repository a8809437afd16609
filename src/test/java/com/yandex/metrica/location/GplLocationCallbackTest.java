/*
 * Checks that GplLocationCallback, given a LocationResult with two locations, hands only the last
 * one to its listener, by the same object.
 */
package com.yandex.metrica.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GplLocationCallbackTest {

    @Test
    public void forwardsTheLastOfSeveralLocations() {
        List<Location> got = new ArrayList<>();
        Location first = new Location("gps");
        Location last = new Location("gps");
        last.setLatitude(52.5);
        // got::add collects every location the listener receives, so the size shows how many were
        // forwarded.
        new GplLocationCallback(got::add).onLocationResult(LocationResult.create(Arrays.asList(first, last)));
        assertEquals(1, got.size());
        // assertSame checks identity, so a forwarded copy would fail even with equal coordinates.
        assertSame(last, got.get(0));
    }
}

package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad: the ad handed to every listener callback. The app only
 * passes it along, so it has no members here.
 */
public interface Ad {
}

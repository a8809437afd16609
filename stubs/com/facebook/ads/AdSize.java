package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdSize: the banner size the app names.
 */
public class AdSize {
    /**
     * Carries no width or height here, unlike Audience Network's AdSize.
     */
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}

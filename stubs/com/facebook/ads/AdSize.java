package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdSize: the banner sizes the app uses (width -1 fills the
 * container; height in dp).
 */
public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

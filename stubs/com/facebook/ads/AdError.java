package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError: the code and message a failed load reports.
 */
public class AdError {
    /** What a load reports when AdSettings.noFill is set. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

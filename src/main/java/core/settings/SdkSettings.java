/*
 * Holds one static flag shared by every SurveyController, read in initialize and cleared by
 * showPanel.
 */
package core.settings;

/**
 * The survey SDK's process-wide settings.
 */
public final class SdkSettings {

    /** Set when the developer hid the panel; a panel started later stays hidden until shown again. */
    public static boolean hiddenByDeveloper;

    private SdkSettings() {
    }
}

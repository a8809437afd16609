/*
 * Holds its state only in static fields, so it lives as long as the process and every caller sees
 * the same values. The private constructor stops instances.
 */
package app.control;

import core.survey.SurveyController;

/**
 * The survey SDK's current state: the panel controller of the activity that started it, and the
 * callbacks InitSdkTask hands the mediation SDK. Set controller before posting InitSdkTask.
 */
public final class SdkHolder {

    public static SurveyController controller;
    /**
     * Created once when the class loads, and the getter always returns this same object.
     */
    public static final SdkCallbacks callbacks = new SdkCallbacks();

    private SdkHolder() {
    }

    public static SurveyController getController() {
        return controller;
    }

    public static SdkCallbacks getIronSourceArgument() {
        return callbacks;
    }
}

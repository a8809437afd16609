/*
 * Runnable that hides the panel on request: it fetches the shared controller and throws
 * NullPointerException if there is none, then logs a warning. It sets the global
 * hidden-by-developer flag before asking the controller to hide, and swallows any exception from
 * those steps.
 */
package app.control;

import android.util.Log;

import core.settings.SdkSettings;
import core.survey.SurveyController;

public final class HideSurveyTask implements Runnable {

    @Override
    public void run() {
        SurveyController controller = SdkHolder.getController();
        if (controller == null) {
            throw new NullPointerException();
        }
        Log.w("PollFish", "Developer called hide Pollfish");
        try {
            SdkSettings.hiddenByDeveloper = true;
            controller.setShouldHide(true);
            controller.hidePanel(true);
        } catch (Exception ignored) {
        }
    }
}

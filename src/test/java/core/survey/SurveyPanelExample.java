/*
 * Prints, without asserting, the survey panel's state after each of init, hide and show, built the
 * way SurveyControllerTest builds it.
 */
package core.survey;

import android.app.Activity;

import app.control.HideSurveyTask;
import app.control.InitSdkTask;
import app.control.SdkHolder;
import app.control.ShowSurveyTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Example: the survey panel over an activity, started, shown and hidden as the app does it. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPanelExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkHolder.controller = new SurveyController(activity);
        step(activity, "init", new InitSdkTask(activity));
        step(activity, "hide", new HideSurveyTask());
        step(activity, "show", new ShowSurveyTask());
    }

    private static void step(Activity activity, String name, Runnable task) {
        activity.runOnUiThread(task);
        ShadowLooper.idleMainLooper();
        // The controller is read through SdkHolder.getController, not the field the test set.
        SurveyController c = SdkHolder.getController();
        // isShown needs the view and every parent visible and attached, so it can print hidden
        // while getVisibility is VISIBLE.
        System.out.println(name + ": panel " + (c.webView.isShown() ? "shown" : "hidden")
                + ", page " + Shadows.shadowOf(c.webView).getLastLoadedUrl());
    }
}

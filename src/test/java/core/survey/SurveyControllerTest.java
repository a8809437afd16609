/*
 * Checks the survey panel's visibility and the JavaScript calls it makes to its page as
 * InitSdkTask, HideSurveyTask and ShowSurveyTask run. Each test builds an activity, puts a new
 * SurveyController in the static SdkHolder.controller, runs the tasks through runOnUiThread and
 * drains the main looper.
 */
package core.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.control.HideSurveyTask;
import app.control.InitSdkTask;
import app.control.SdkHolder;
import app.control.ShowSurveyTask;

import core.settings.SdkSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SurveyControllerTest {

    private Activity activity;

    @Before
    public void setUp() {
        // SdkSettings.hiddenByDeveloper is static; resetting it before each test keeps the true
        // from the second test from hiding the panel in the first.
        SdkSettings.hiddenByDeveloper = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void start() {
        // The controller must be in SdkHolder before InitSdkTask runs, since the tasks take no
        // controller argument.
        SdkHolder.controller = new SurveyController(activity);
        activity.runOnUiThread(new InitSdkTask(activity));
        // On the test's main thread runOnUiThread runs the task at once; idling then drains what
        // it posted.
        ShadowLooper.idleMainLooper();
    }

    private String lastUrl() {
        // Covers javascript: URLs too, so it shows the last call the panel made to its page.
        return shadowOf(SdkHolder.controller.webView).getLastLoadedUrl();
    }

    @Test
    public void panelShowsAndHides() {
        start();
        assertEquals(View.VISIBLE, SdkHolder.controller.webView.getVisibility());
        assertEquals("javascript:Pollfish.mobile.interface.panelOpened();", lastUrl());

        activity.runOnUiThread(new HideSurveyTask());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, SdkHolder.controller.webView.getVisibility());
        assertEquals("javascript:Pollfish.mobile.interface.panelClosed();", lastUrl());
    }

    @Test
    public void panelHiddenByDeveloperStaysHiddenUntilShown() {
        SdkSettings.hiddenByDeveloper = true;
        start();
        // With the developer flag set, starting the SDK leaves the panel gone.
        assertEquals(View.GONE, SdkHolder.controller.webView.getVisibility());

        activity.runOnUiThread(new ShowSurveyTask());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, SdkHolder.controller.webView.getVisibility());
    }
}

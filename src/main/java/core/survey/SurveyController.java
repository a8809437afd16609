/*
 * Builds and toggles a survey panel over one activity. initialize must run first: it creates the
 * SurveyWebView, adds it at full size to the content root, loads the survey URL and copies the
 * process-wide hide flag into shouldHide. showPanel and hidePanel use webView and would hit null
 * before that call. The fullscreen field mirrors the video state reported through the chrome
 * client's listener.
 */
package core.survey;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import app.ApiUrls;

import core.settings.SdkSettings;

import ui.webview.HideVideoTask;
import ui.webview.PanelClosedTask;
import ui.webview.PanelOpenedTask;
import ui.webview.SurveyWebView;
import ui.webview.VideoChromeClient;

/**
 * The survey panel of one activity: the survey page in a SurveyWebView laid over the activity's
 * content. Its methods run on the UI thread.
 */
public class SurveyController {

    public final Activity activity;
    public SurveyWebView webView;
    /** Set when the developer hid the panel: a show not asked by the developer is skipped. */
    public boolean shouldHide;
    public boolean fullscreen;

    public SurveyController(Activity activity) {
        this.activity = activity;
    }

    /** Lays the survey page over the activity, hidden until showPanel. */
    public void initialize() {
        // android.R.id.content is the frame that holds the activity's own layout, so the panel is
        // added beside that layout inside the same frame.
        ViewGroup root = activity.findViewById(android.R.id.content);
        webView = new SurveyWebView(activity);
        // VideoChromeClient receives the root and the WebView; its fullscreen changes come back
        // through the listener set next.
        VideoChromeClient chromeClient = new VideoChromeClient(activity, root, null, webView);
        chromeClient.fullscreenListener = new FullscreenStateListener() {
            @Override
            public void onFullscreenChanged(boolean fullscreen) {
                SurveyController.this.fullscreen = fullscreen;
            }
        };
        webView.chromeClient = chromeClient;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient());
        // Starts GONE, so the page loads out of sight until showPanel.
        webView.setVisibility(View.GONE);
        root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(ApiUrls.surveyUrl);
        shouldHide = SdkSettings.hiddenByDeveloper;
    }

    /**
     * Shows the panel and tells the page. byDeveloper: the developer asked (ShowSurveyTask), which
     * also ends the developer's hide; otherwise (InitSdkTask) a panel the developer hid stays hidden.
     */
    public void showPanel(boolean byDeveloper) {
        // Example: with shouldHide true, showPanel(false) returns at once, while showPanel(true)
        // clears both flags and shows the panel.
        if (!byDeveloper && shouldHide) {
            return;
        }
        // The static flag is cleared as well, so panels created later do not start hidden.
        SdkSettings.hiddenByDeveloper = false;
        shouldHide = false;
        webView.setVisibility(View.VISIBLE);
        // bringToFront keeps the panel above any views added to the root after it.
        webView.bringToFront();
        // Posting runs the page notice on a later pass of the UI thread's queue, after the
        // visibility change.
        webView.post(new PanelOpenedTask(webView));
    }

    /**
     * Hides the panel, tells the page and leaves any fullscreen video. A hide by the developer is
     * remembered through setShouldHide (HideSurveyTask).
     */
    public void hidePanel(boolean byDeveloper) {
        // The two posted tasks run in posting order after this call returns: first the close
        // notice, then the video hide.
        webView.setVisibility(View.GONE);
        webView.post(new PanelClosedTask(webView));
        webView.post(new HideVideoTask(webView));
    }

    public void setShouldHide(boolean shouldHide) {
        this.shouldHide = shouldHide;
    }

    /** Told by VideoChromeClient when its video enters or leaves fullscreen. */
    public interface FullscreenStateListener extends VideoChromeClient.FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }
}

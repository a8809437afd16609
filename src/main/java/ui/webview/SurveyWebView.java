/*
 * A WebView with JavaScript on from construction, holding a public reference to the chrome client
 * that SurveyController sets.
 */
package ui.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that shows the survey page; fullscreen video goes through its chromeClient.
 */
public class SurveyWebView extends WebView {

    public VideoChromeClient chromeClient;

    public SurveyWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}

/*
 * Runnable that leaves fullscreen video for a given view: it calls the chrome client's
 * onHideCustomView only while that client reports fullscreen, and ignores a missing client and any
 * thrown exception.
 */
package ui.webview;

public class HideVideoTask implements Runnable {

    public final SurveyWebView webView;

    public HideVideoTask(SurveyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            boolean hasFullscreen = webView.chromeClient != null && webView.chromeClient.isFullscreen;
            if (hasFullscreen) {
                webView.chromeClient.onHideCustomView();
            }
        } catch (Exception ignored) {
        }
    }
}

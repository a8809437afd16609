/*
 * Runnable that runs the page's panelOpened script function inside the given web view.
 */
package ui.webview;

public class PanelOpenedTask implements Runnable {

    public final SurveyWebView webView;

    public PanelOpenedTask(SurveyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:Pollfish.mobile.interface.panelOpened();");
    }
}

/*
 * Runnable that runs the page's panelClosed script function inside the given web view.
 */
package ui.webview;

public class PanelClosedTask implements Runnable {

    public final SurveyWebView webView;

    public PanelClosedTask(SurveyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:Pollfish.mobile.interface.panelClosed();");
    }
}

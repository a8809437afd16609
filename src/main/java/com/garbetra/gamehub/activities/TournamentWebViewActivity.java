/*
 * Shows a tournament page in a WebView and ties an interstitial ad to leaving it. onCreate starts
 * the ad loading and then loads the page. The system back key and the menu's back item both end in
 * onBackPressed, which shows the ad only if it has already loaded and then finishes. onDestroy
 * releases the ad.
 */
package com.garbetra.gamehub.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.TournamentAdListener;

import com.facebook.ads.InterstitialAd;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

/**
 * The web page of a tournament content (extras contentTitle and contentUrl). An Audience Network
 * interstitial loads on open and shows, when loaded, as the user leaves the page.
 */
public class TournamentWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String contentTitle, contentUrl;
    public InterstitialAd interstitialAd;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_webview);

        contentTitle = getIntent().getStringExtra("contentTitle");
        contentUrl = getIntent().getStringExtra("contentUrl");
        setTitle(contentTitle);

        // The second constructor argument is the Audience Network placement id, taken from
        // AppController's region field.
        interstitialAd = new InterstitialAd(this, ((AppController) getApplication()).region);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new TournamentAdListener(this)).build());

        webView = (WebView) findViewById(R.id.wv_tournament);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage is off by default in WebView; pages that use localStorage need it on.
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(contentUrl);
    }

    @Override
    public void onBackPressed() {
        // If the ad has not loaded yet, back just finishes; loading is not waited for.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back) {
            // Routed through onBackPressed so the menu item also gives the ad its chance to show.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Destroyed before the superclass call, so the ad is released while the activity still
        // exists.
        interstitialAd.destroy();
        super.onDestroy();
    }
}

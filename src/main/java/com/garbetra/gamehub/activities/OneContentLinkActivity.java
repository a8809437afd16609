/*
 * Shows one content item. onCreate reads the contentId extra and sets up ads according to
 * AppController.adsNetworks. It then sends several Volley requests through the shared
 * AppController queue: the content detail, the content body, the rating summary and, when a mobile
 * number is stored, the bookmark status. The response and error listeners all receive this
 * activity and work on its public fields and views, so those fields are the state shared with
 * them. When the interstitial switch is "1" and the user is not marked "Not Login", a currency
 * request and the coin-time check in checkCoinUpdate also run. The floating buttons open the
 * comment, video and login screens, passing contentId, contentTitle and related values as they
 * stand at click time.
 */
package com.garbetra.gamehub.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import app.ApiUrls;
import app.callbacks.BookmarkStatusListener;
import app.callbacks.ContentDetailResponseListener;
import app.callbacks.ContentErrorListener;
import app.callbacks.ContentStringResponseListener;
import app.callbacks.ContentErrorIgnoreListener;
import app.callbacks.ContentRequest;
import app.callbacks.RatingResponseListener;
import app.callbacks.OneContentLinkErrorListener;
import app.common.core.callbacks.FanAdsResponseListener;
import app.callbacks.NetworkErrorListener;
import app.callbacks.OneContentLinkCurrencyListener;
import app.callbacks.EmptyOneContentLinkErrorListener;
import app.callbacks.OneContentLinkRequest;
import app.callbacks.BookmarkStatusErrorListener;

import com.appodeal.ads.Appodeal;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Calendar;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneContentLinkActivity extends AppCompatActivity {

    public WebView contentWebView;
    /**
     * These strings are public because the request listeners, which hold this activity, read and
     * write them. contentTitle, contentUrl and contentOrientation are read only inside click
     * handlers, so a click made before they are set passes null extras.
     */
    public String loadingText, contentId, contentTitle, contentUrl, contentOrientation, updateCoinTime, mobileNumber, userId;
    public ProgressWheel progressWheel;
    public FloatingActionsMenu actionsMenu;
    public Animation fabAnimation;
    public FloatingActionButton showVideoButton;
    public Button showContentButton;
    /**
     * onCreate sets this to true before the first onResume, and onResume repeats the coin check
     * only while it is false.
     */
    public boolean created;
    /**
     * Assigned at construction, so the anonymous click handlers and the toasts can use the
     * activity as a Context without qualifying this.
     */
    public Context context = this;
    public RatingBar ratingBar;
    public ProgressBar fiveStarBar, fourStarBar, threeStarBar, twoStarBar, oneStarBar;
    public net.i2p.android.ext.floatingactionbutton.FloatingActionButton showCommentFab, addCommentFab, bookmarkFab;
    public ImageButton arrowRatingButton;
    public CoordinatorLayout coordinatorLayout;
    public AdView adView;
    public LinearLayout bannerContainer;
    public CardView adCardView;
    public ImageButton adCloseButton;

    public Intent unusedIntent;
    // Filled by ContentDetailResponseListener (E..X) and RatingResponseListener (A, B, C)
    public String unusedTextG, unusedTextX, unusedTextH, unusedTextN, unusedTextK, unusedTextL,
            unusedTextJ, unusedTextA, unusedTextO, unusedTextW, unusedTextR, unusedTextE, unusedTextM,
            unusedTextQ, unusedTextC, unusedTextB;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so back always closes this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_content_link);

        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayoutOneContentLink);
        adCardView = (CardView)findViewById(R.id.cv_ad);
        ratingBar = (RatingBar)findViewById(R.id.ratingBarAverage);
        fiveStarBar = (ProgressBar)findViewById(R.id.progressBarFiveStar);
        fourStarBar = (ProgressBar)findViewById(R.id.progressBarFourStar);
        threeStarBar = (ProgressBar)findViewById(R.id.progressBarThreeStar);
        twoStarBar = (ProgressBar)findViewById(R.id.progressBarTwoStar);
        oneStarBar = (ProgressBar)findViewById(R.id.progressBarOneStar);
        adCloseButton = (ImageButton)findViewById(R.id.btn_ad_close);

        // The null check comes before equals so that an unset adsNetworks skips banners instead of
        // throwing. "1" loads both the Facebook Audience Network banner and the Appodeal banner,
        // "2" loads only the Facebook banner, "3" loads only the Appodeal banner, and any other
        // value shows no banner.
        if(((AppController)getApplication()).adsNetworks != null) {
            //check for carrier network name
            if (((AppController) getApplication()).adsNetworks.equals("1")) {
                loadBannerAd();
                // Appodeal needs the target view id before show is called, so these three calls
                // must stay in this order.
                Appodeal.setBannerViewId(R.id.appodealBannerView);
                Appodeal.set728x90Banners(true);
                Appodeal.show(this, 64);
            } else if (((AppController) getApplication()).adsNetworks.equals("2")) {
                loadBannerAd();
            } else if (((AppController) getApplication()).adsNetworks.equals("3")) {
                Appodeal.setBannerViewId(R.id.appodealBannerView);
                Appodeal.set728x90Banners(true);
                Appodeal.show(this, 64);
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        created = true;

        // userId comes from AppController, not from the stored login. It is sent as
        // user_id in the bookmark request and passed on to AddCommentActivity.
        userId = ((AppController)getApplication()).userId;

        Calendar c = Calendar.getInstance();

        adCloseButton = (ImageButton)findViewById(R.id.btn_ad_close);
        // The close button on the ad card opens AccountUpgrade rather than hiding the card.
        adCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OneContentLinkActivity.this, AccountUpgrade.class);
                startActivity(intent);
            }
        });

        getSharedPreferences("PREF", 0).edit();

        // The progress wheel must be bound before checkCoinUpdate runs below, because that method
        // shows it at once.
        progressWheel = (ProgressWheel)findViewById(R.id.one_item_progress_wheel);

        // a stored mobile number means the user has logged in before
        mobileNumber = getSharedPreferences("USER_LOGIN", 0).getString("mobile", null);

        // Both conditions must hold: the switch must be "1", and the static
        // MainActivity.loginStatus must differ from "Not Login". Only then do the coin-time check
        // and the currency POST run.
        if(((AppController)getApplication()).admobInterstitialSwitch != null) {
            if (((AppController) getApplication()).admobInterstitialSwitch.equals("1") &&
                    !MainActivity.loginStatus.equals("Not Login")) {
                checkCoinUpdate();

                OneContentLinkRequest oneContentLinkRequest = new OneContentLinkRequest(this, Request.Method.POST,
                        ApiUrls.currencyUrl + "?api_key=" + "YOUR_API_KEY",
                        new OneContentLinkCurrencyListener(this),
                        new EmptyOneContentLinkErrorListener(this));

                // Volley grows each timeout by timeout times the multiplier, so 10000 ms with 3
                // retries and 1.0 allows four attempts of 10, 20, 40 and 80 seconds.
                oneContentLinkRequest.setRetryPolicy(new DefaultRetryPolicy(10000,3,1.0f));
                AppController.getInstance().addToRequestQueue(oneContentLinkRequest);
            }
        }

        Log.d("Log", "Working in Normal Mode, RTL Mode is Disabled");

        // Get intent extras
        Intent intent = getIntent();
        Bundle dataBundle = intent.getExtras();
        if (dataBundle != null) {
            // Interstitials are tried only when MainActivity enables them and adsNetworks is set
            // and not "0". For "1", the Facebook interstitial held by MainActivity is preferred
            // and Appodeal is the fallback. "2" uses only Facebook and "3" uses only Appodeal.
            // Each show call is guarded by a loaded check, so nothing is shown if no ad is ready.
            if(MainActivity.interstitialEnabled) {
                if (((AppController) getApplication()).adsNetworks != null && !((AppController) getApplication()).adsNetworks.equals("0")) {
                    //check for carrier network name
                    if (((AppController) getApplication()).adsNetworks.equals("1")) {
                        if (MainActivity.interstitialAd.isAdLoaded()) {
                            if (MainActivity.interstitialAd.isAdLoaded()) {
                                MainActivity.interstitialAd.show();
                            }
                        } else if (Appodeal.isLoaded(3)) {
                            Appodeal.show(this, 3);
                        }
                    } else if (((AppController) getApplication()).adsNetworks.equals("2")) {
                        if (MainActivity.interstitialAd.isAdLoaded()) {
                            if (MainActivity.interstitialAd.isAdLoaded()) {
                                MainActivity.interstitialAd.show();
                            }
                        }
                    } else if (((AppController) getApplication()).adsNetworks.equals("3")) {
                        if (Appodeal.isLoaded(3)) {
                            Appodeal.show(this, 3);
                        }
                    }
                }
            } else {
                // Shown only when interstitials are disabled and AppController.debugging is "1".
                if(((AppController) getApplication()).debugging != null &&
                        ((AppController) getApplication()).debugging.equals("1")) {
                    Toast.makeText(context, "No Sponsor page to show", Toast.LENGTH_SHORT).show();
                }
            }

            // check if we got a content ID
            if (dataBundle.containsKey("contentId")) {
                // contentId is assigned only here. Without this extra it stays null, and the
                // bookmark and rating URLs built later contain the text null in its place.
                contentId = dataBundle.getString("contentId");
                // loadingText is also set only in this branch, so the show-content button later
                // receives null text when the extra is missing.
                loadingText = getString(R.string.txt_loading);
                progressWheel.setVisibility(View.VISIBLE);
                // get content detail
                ContentDetailResponseListener contentResponseListener = new ContentDetailResponseListener(this);
                ContentErrorListener errorListener = new ContentErrorListener(this);
                //make request
                JsonArrayRequest contentDetailRequest = new JsonArrayRequest(Request.Method.GET,
                        ApiUrls.contentDetailUrl + contentId + "/?api_key=" + "YOUR_API_KEY", null, contentResponseListener, errorListener);
                // With a 25000 ms timeout, 2 retries and a multiplier of 1.0, the attempts wait
                // 25, 50 and 100 seconds.
                contentDetailRequest.setRetryPolicy(new DefaultRetryPolicy(25000,2,1.0f));
                AppController.getInstance().addToRequestQueue(contentDetailRequest);
            }
        }

        arrowRatingButton = (ImageButton)findViewById(R.id.btn_arrow_rating);
        arrowRatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment list for this content, the same target as showCommentFab.
                Intent intent = new Intent(getBaseContext(), ShowComment.class);
                intent.putExtra("contentId", contentId);
                intent.putExtra("contentTitle", contentTitle);
                startActivity(intent);
            }
        });

        setTitle("");

        contentWebView = (WebView)findViewById(R.id.wv_one_content);
        // Builds a page whose body is only the loading string. It loads the custom font from the
        // app assets and applies ApiUrls.textDirection both as the html dir attribute and as the
        // CSS direction.
        String htmlText = "<html dir='" + ApiUrls.textDirection + "'>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:"
                + ApiUrls.textDirection + "; line-height:23px;}" +
                "</style>" +
                "</head>" +
                "<body>" + getString(R.string.txt_loading) + "</body>" +
                "</html>";
        // A null base URL with an explicit UTF-8 charset keeps non-ASCII text in the loading
        // string intact.
        contentWebView.loadDataWithBaseURL(null, htmlText, "text/html; charset=UTF-8", "utf-8", null);

        ContentStringResponseListener contentStringResponseListener = new ContentStringResponseListener(this);
        ContentErrorIgnoreListener errorIgnoreListener = new ContentErrorIgnoreListener(this);
        // This POST is queued whether or not a contentId arrived. Its failures go to
        // ContentErrorIgnoreListener instead of the error listener used for the detail request.
        ContentRequest contentRequest = new ContentRequest(this, Request.Method.POST,
                ApiUrls.contentRequestUrl + "?api_key=" + "YOUR_API_KEY",
                contentStringResponseListener, errorIgnoreListener); //for Volley API
        // 9000 ms with 2 retries at multiplier 1.0 gives attempts of 9, 18 and 36 seconds.
        contentRequest.setRetryPolicy(new DefaultRetryPolicy(9000,2,1.0f));
        AppController.getInstance().addToRequestQueue(contentRequest);

        showVideoButton = (FloatingActionButton)findViewById(R.id.fabShowVideo);
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are read when the button is clicked, so they carry whatever values
                // the response listeners have set by then.
                Intent intent = new Intent(context, ShowWebViewContentActivity.class);
                intent.putExtra("contentTitle", contentTitle);
                intent.putExtra("contentUrl", contentUrl);
                intent.putExtra("contentOrientation", contentOrientation);
                startActivity(intent);
            }
        });

        showContentButton = (Button)findViewById(R.id.btn_show_content);
        showContentButton.setText(loadingText);

        //fab menu buttons
        actionsMenu = (FloatingActionsMenu)findViewById(R.id.floating_action_menu_one_link);

        addCommentFab = (net.i2p.android.ext.floatingactionbutton.FloatingActionButton)findViewById(R.id.fab_add_comment);
        addCommentFab.setImageResource(R.drawable.ic_rate_review_white_24dp);

        showCommentFab = (net.i2p.android.ext.floatingactionbutton.FloatingActionButton)findViewById(R.id.fab_show_comment);
        showCommentFab.setImageResource(R.drawable.ic_insert_comment_white_24dp);

        bookmarkFab = (net.i2p.android.ext.floatingactionbutton.FloatingActionButton)findViewById(R.id.fab_bookmark);
        bookmarkFab.setImageResource(R.drawable.ic_bookmark_border_white_24dp);

        // initialize animations
        fabAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fab_anim);

        // The animation runs once on the whole floating menu when the screen is created.
        actionsMenu.startAnimation(fabAnimation);

        addCommentFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored mobile number is the login gate here. Logged-in users reach
                // AddCommentActivity with the content and the AppController userId.
                if(mobileNumber != null) {
                    Intent intent = new Intent(getBaseContext(), AddCommentActivity.class);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("contentTitle", contentTitle);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                    //this launches the AddCommentActivity
                } else {
                    // When either adsEnabled or soundEnabled is true, the user gets a plain "no
                    // permission" message. Otherwise they get a login prompt whose action opens
                    // LoginActivity.
                    if(((AppController)getApplication()).adsEnabled ||
                            ((AppController)getApplication()).soundEnabled) {
                        Snackbar.make(coordinatorLayout, "You do not have permission.", Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout,R.string.txt_please_login_first,
                                Snackbar.LENGTH_LONG).setAction(R.string.txt_bookmark_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //login
                                Intent intent = new Intent(OneContentLinkActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        });
                        snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
                        snackbar.show();
                    }
                }
            }
        });

        showCommentFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), ShowComment.class);
                intent.putExtra("contentId", contentId);
                intent.putExtra("contentTitle", contentTitle);
                startActivity(intent);
            }
        });

        // When logged in, this method attaches no click handler to bookmarkFab and leaves its
        // handling to the status response in BookmarkStatusListener. When logged out, the fab only
        // shows the same permission or login messages as the comment button.
        if (mobileNumber != null) {
            StringRequest bookmarkRequest = new StringRequest(Request.Method.GET,
                    ApiUrls.bookmarkStatusUrl + "?user_id=" + userId + "&content_id=" + contentId + "&api_key=" + "YOUR_API_KEY", new BookmarkStatusListener(this),
                    new BookmarkStatusErrorListener(this));
            bookmarkRequest.setRetryPolicy(new DefaultRetryPolicy(25000,2,1.0f));
            AppController.getInstance().addToRequestQueue(bookmarkRequest);
        } else {
            bookmarkFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(((AppController)getApplication()).adsEnabled ||
                            ((AppController)getApplication()).soundEnabled) {
                        Snackbar.make(coordinatorLayout, "You do not have permission.", Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout,R.string.txt_please_login_first,
                                Snackbar.LENGTH_LONG).setAction(R.string.txt_bookmark_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //login
                                Intent intent = new Intent(OneContentLinkActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        });
                        snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
                        snackbar.show();
                    }
                }
            });
        }

        // The wheel is shown again for the rating request, in case an earlier response has already
        // hidden it.
        progressWheel.setVisibility(View.VISIBLE);

        // get ratings for this content
        RatingResponseListener ratingResponseListener = new RatingResponseListener(this);
        OneContentLinkErrorListener errorListener = new OneContentLinkErrorListener(this);
        //make request
        JsonArrayRequest ratingRequest = new JsonArrayRequest(Request.Method.GET,
                ApiUrls.ratingUrl + "?content_id=" + contentId + "&api_key=" + "YOUR_API_KEY", null, ratingResponseListener, errorListener);
        ratingRequest.setRetryPolicy(new DefaultRetryPolicy(25000,2,1.0f));
        AppController.getInstance().addToRequestQueue(ratingRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common, menu);
        // Returning true makes the inflated common menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The menu back item closes the screen and reports the event as handled.
        if (id == R.id.action_back) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // adView is non-null only after loadBannerAd ran, which happens when adsNetworks is "1" or
        // "2". Destroying it before super releases the Facebook banner.
        AdView view = adView;
        if (view != null) {
            view.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The Facebook ad ids are fetched again on every resume from the URL stored in
        // R.string.fan_ads. With a 10000 ms timeout and 3 retries at multiplier 1.0, the attempts
        // wait up to 10, 20, 40 and 80 seconds.
        JsonArrayRequest fbAdIdRequest = new JsonArrayRequest(Request.Method.GET,
                getString(R.string.fan_ads), null, new FanAdsResponseListener(this),
                new NetworkErrorListener(this)); //for Volley API
        fbAdIdRequest.setRetryPolicy(new DefaultRetryPolicy(10000,3,1.0f));
        AppController.getInstance().addToRequestQueue(fbAdIdRequest);

        // With debugging "1", a toast shows the region value, or a fallback message when it is null.
        if(((AppController)getApplication()).debugging != null &&
                ((AppController)getApplication()).debugging.equals("1")) {
            // The region value is what this debug toast displays, even though the fallback text
            // speaks of an interstitial ad id.
            if(((AppController)getApplication()).region != null) {
                Toast.makeText(context, ((AppController)getApplication()).region, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "No Intersitial ad ID detected", Toast.LENGTH_SHORT).show();
            }
        }

        // Because onCreate sets created to true before the first onResume, this check runs here
        // only while created is false.
        if(!created) {
            if (!MainActivity.loginStatus.equals("Not Login")) {
                checkCoinUpdate();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Must run after setContentView and after adCardView is bound, because it adds the banner to
     * banner_container and then shows both containers. AppController.sponsorUrl is passed as the
     * AdView placement id.
     */
    public final void loadBannerAd() {
        // Create a banner ad.
        adView = new AdView(getApplication(), ((AppController)getApplication()).sponsorUrl, AdSize.RECTANGLE_HEIGHT_250);

        bannerContainer = (LinearLayout)findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adCardView.setVisibility(View.VISIBLE);
        bannerContainer.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    /**
     * Shows the progress wheel and hides it once a response item carries update_coin_time, or the
     * answer fails (a network error, or an item missing that key). An empty array leaves the wheel
     * visible.
     */
    public void checkCoinUpdate() {
        // Shown before the request is queued. The listeners below hide it again.
        progressWheel.setVisibility(View.VISIBLE);
        // check if we already having update on time
        Response.Listener<JSONArray> coinTimeListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Each item overwrites updateCoinTime, so after an array of two items the
                    // field holds the second item's value. A missing key makes getString throw,
                    // and the catch hides the wheel.
                    JSONArray forecastArray = response;
                    for (int i=0; i < forecastArray.length(); i++) {
                        JSONObject item = forecastArray.getJSONObject(i);
                        updateCoinTime = item.getString("update_coin_time");
                        if (updateCoinTime != null){
                            progressWheel.setVisibility(View.GONE);
                        } else {
                            checkCoinUpdate();
                        }
                    }
                } catch (Exception e) {
                    progressWheel.setVisibility(View.GONE);
                }
            }

        };
        // Error handling
        Response.ErrorListener coinTimeErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressWheel.setVisibility(View.GONE);
            }

        };

        // user_id is taken from AppController, the same value as the userId field.
        JsonArrayRequest coinTimeRequest = new JsonArrayRequest(Request.Method.GET,
                ApiUrls.coinUpdateUrl + "?user_id=" + ((AppController)getApplication()).userId + "&api_key=" + "YOUR_API_KEY",
                null, coinTimeListener, coinTimeErrorListener); //for Volley API
        // 25000 ms with 2 retries at multiplier 1.0 allows attempts of 25, 50 and 100 seconds
        // before the error listener hides the wheel.
        coinTimeRequest.setRetryPolicy(new DefaultRetryPolicy(25000,2,1.0f));
        AppController.getInstance().addToRequestQueue(coinTimeRequest);
    }

}

/*
 * Hosts a full-screen WebView that loads a content URL passed in the launching Intent, and wraps
 * it with interstitial and rewarded ads, play-time tracking and coin payouts. onCreate reads the
 * ad network setting from AppController, creates and loads the ads, and (for logged-in users)
 * schedules alarms and a payment timer, then configures the WebView and loads the URL.
 * ContentWebViewClient sends special URL schemes to other apps and controls the loading dialog.
 * onStart and onStop bracket a usage session: onStart records a start time and posts
 * PlayGameTimer, and onStop posts the elapsed usage to the server and cancels pending callbacks.
 * The listener classes receive this activity, so its public fields are state shared with them, and
 * most branches compare MainActivity.userId with "Not Login" so that guests get only ads.
 */
package com.garbetra.gamehub.activities;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.ApiUrls;

import app.callbacks.LogErrorListener;
import app.callbacks.WebViewUsageRequest;
import app.callbacks.RewardedAdListener;
import app.callbacks.WebViewInterstitialListener;
import app.callbacks.RewardResponseListener;
import app.callbacks.CoinUpdateErrorListener;
import app.callbacks.CoinUpdateRequest;
import app.callbacks.PlayGameTimer;
import app.callbacks.StringResponseListener;

import com.appodeal.ads.Appodeal;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AlarmReciever;
import com.garbetra.gamehub.utils.AppController;

import java.util.Calendar;

public class ShowWebViewContentActivity extends AppCompatActivity {

    public WebView webView;
    public Bundle bundle;
    public ProgressDialog pDialog;
    /**
     * Filled from Intent extras in onCreate; contentOrientation "2" forces portrait and "3"
     * landscape, any other value keeps the default, and contentCached "1" turns on the WebView app
     * cache.
     */
    public String contentTitle, contentUrl, contentCached, contentOrientation;
    public InterstitialAd interstitialAd;
    public Calendar cal;
    /**
     * Flags shared with the listener classes: interstitialDisplayed turns true AppodealTime ms
     * after onCreate, showAdOnExit marks an exit interstitial shown before then, scheduleStop and
     * the app-wide vibration flag are set by pendingRunnable, and timerStop stops onStart from
     * posting PlayGameTimer again.
     */
    public boolean rewardsEnabled = false, notificationStop, scheduleStop, timerStop = false, hasPendingAd, interstitialDisplayed, showAdOnExit;
    public boolean adLoaded, adRequested, rewardShown, dialogShown, adDismissed;
    public int timeDifferenceOffset, interstitialRetryCount;
    public long playGameTime, playGameTimeTotal, currentTime, timeDifference;

/**
 * timerRunnable is a PlayGameTimer posted by onStart; timerRunning guards removeCallbacks in
 * onStop and in the no-sponsor dialog, since timerHandler is null until onStart creates it.
 */
public Runnable timerRunnable;
public Handler timerHandler;
public boolean timerRunning;

    /**
     * Created by scheduleDailyAlarm; pendingRunnable fires after scheduleTime ms, and onDestroy
     * removes it whenever stopHandler exists.
     */
    public Runnable pendingRunnable;
    public Handler stopHandler;
    public long scheduleTime;
    public boolean alarmPending;
    public Handler alarmHandler;
    public Runnable alarmRunnable;

    /**
     * Posted by showRewardDialog when the rewarded ad is not loaded; onStop cancels it only when
     * rewardsRetry is true, which is set when the dialog switches to its Retry state.
     */
    public  Runnable mVRewardsRetryRunnable;
    public Handler mVRewardsRetryHandler;
    public boolean rewardsRetry;

   /**
    * Delay in ms, taken from AppController.interstitialDelay, before interstitialDisplayed is set.
    */
   public int AppodealTime;

    /**
     * Set up by setupTimer; the back menu item cancels the runnable so that leaving early does not
     * pay coins.
     */
    public Handler mPlayGamePaymentHandler;
    public Runnable mPlayGamePaymentRunnable;
    public int playGamePaymentTime;

    /**
     * Delay in ms before PlayGameTimer runs; onCreate copies it from AppController.retryCount.
     */
    public int publishTime;
    /**
     * Reset to 0 when the reward dialog switches to its Retry state.
     */
    public int retryCount = 0;

    /**
     * Parsed from AppController.playGameCoin and shown in the reward dialog text; parsing throws
     * if that string is not an integer.
     */
    public int coinReward;

   /**
    * startTime is set in onStart, and onStop computes usageTime as the elapsed ms plus
    * savedUsageTime, which carries usage already stored in AppController.userGameUsage.
    */
   public long startTime;
   public long endTime;
   public long usageTime;
   public long savedUsageTime;
   public long savedTransId;
    
    /**
     * Created only when adsNetworks is "1" or "2", so code that uses it without a null check
     * depends on one of those networks.
     */
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Static so that runnables and listeners can trigger a payout with an activity reference; the
     * response goes to RewardResponseListener and failures go to CoinUpdateErrorListener, both of
     * which receive the activity.
     */
    public static void sendCoinUpdate(ShowWebViewContentActivity activity, String userId, String coinValue, String eventType, String txnID) {
        RewardResponseListener rewardResponseListener = new RewardResponseListener(activity);
        CoinUpdateErrorListener logErrorListener = new CoinUpdateErrorListener(activity);

        CoinUpdateRequest request1 = new CoinUpdateRequest(activity, Request.Method.POST, ApiUrls.coinUpdateUrl + "?api_key=YOUR_API_KEY",
                rewardResponseListener, logErrorListener, userId, coinValue, eventType, txnID);
        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so a multiplier
        // of 1 gives timeouts of 10 s, 20 s and 40 s over at most three attempts.
        request1.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1));
        // Enqueued on the app-wide Volley queue, so the method returns at once and the listeners
        // run later on the main thread.
        AppController.getInstance().addToRequestQueue(request1);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog; super is never called, so
        // the activity finishes only through Yes.
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowWebViewContentActivity.this);
        // Set the alert dialog title
        builder.setTitle(getString(R.string.txt_exit));
        // The vibration flag is set by pendingRunnable once scheduleTime has passed, which
        // switches the message to AppController.exitMessage.
        if (((AppController) getApplication()).vibration) {
            // Set the alert dialog message
            builder.setMessage(((AppController) getApplication()).exitMessage);
        } else {
            // Set the alert dialog message
            builder.setMessage(getString(R.string.txt_confirm_exit));
        }
        // Display a yes button on alert dialog
        builder.setPositiveButton(getString(R.string.txt_yes),
                new DialogInterface.OnClickListener() {
                    // Yes may show an interstitial first, then clears the WebView and finishes.
                    // For networks "1" and "2", a loaded Facebook interstitial is shown only when
                    // interstitialGameExitSwitch is "1"; guests always see it, and logged-in users
                    // see it only when userHideInterstitialAd is "0".
                    public void onClick(DialogInterface dialog, int which) {

                        if (((AppController) getApplication()).adsNetworks != null) {
                            if (((AppController) getApplication()).adsNetworks.equals("1") || ((AppController) getApplication()).adsNetworks.equals("2")) {
                                    if (interstitialAd.isAdLoaded()) {
                                        if (((AppController) getApplication()).interstitialGameExitSwitch.equals("1")) {
                                            if (MainActivity.userId.equals("Not Login")) {
                                                if (interstitialAd.isAdLoaded()) {
                                                    interstitialAd.show();
                                                }
                                            } else {
                                                if (((AppController) getApplication()).userHideInterstitialAd.equals("0")) {
                                                    if(!interstitialDisplayed) {
                                                        // Records that the exit ad came before the
                                                        // AppodealTime grace period ended, so the
                                                        // interstitial listener can tell this case apart.
                                                        showAdOnExit = true;
                                                        interstitialAd.show();
                                                    }else{
                                                        interstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Network "1" falls back to a cached Appodeal
                                        // interstitial, but only while interstitialDisplayed is
                                        // still false.
                                        if(((AppController) getApplication()).adsNetworks.equals("1")){
                                            if (!interstitialDisplayed) {
                                                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                                    Appodeal.show(ShowWebViewContentActivity.this, Appodeal.INTERSTITIAL);
                                                }
                                            }
                                        }
                                    }
                            } else if (((AppController) getApplication()).adsNetworks.equals("3")) {
                                if ((((AppController) getApplication()).adsNetworks.equals("1")) || (((AppController) getApplication()).adsNetworks.equals("3"))) {
                                    // Network "3" uses only Appodeal, whose interstitial onCreate
                                    // asked to cache.
                                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                        Appodeal.show(ShowWebViewContentActivity.this, Appodeal.INTERSTITIAL);
                                    }
                                }
                            }
                        }

                        // Stops and blanks the page before finishing, so the content no longer
                        // runs in the WebView while the activity closes.
                        webView.stopLoading();
                        webView.loadUrl("");
                        webView.reload();
                        finish();
                    }
                });
        // Display a no button on alert dialog
        builder.setNegativeButton(getString(R.string.txt_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Create the alert dialog
        final AlertDialog dialog2 = builder.create();

        // Finally, display the alert dialog
        dialog2.show();
        // AlertDialog buttons exist only after show(), so Yes is disabled here and the runnable
        // below enables it 2000 ms later.
        dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable()
        {
            public void run() {
                dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        };

        handler.postDelayed(runnable, 2000);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_show_webview_content);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        cal = Calendar.getInstance();
        
        // Networks "1" and "2" create a Facebook interstitial whose placement comes from region,
        // with locale2 as fallback; network "3" only asks Appodeal to cache an interstitial. A
        // null adsNetworks creates no ads at all.
        if (((AppController) getApplication()).adsNetworks != null) {
            if(((AppController) getApplication()).adsNetworks.equals("1") || ((AppController) getApplication()).adsNetworks.equals("2")){
                if(((AppController) getApplication()).region != null){
                    interstitialAd = new InterstitialAd(this, ((AppController) getApplication()).region);

                } else {
                    interstitialAd = new InterstitialAd(this, ((AppController) getApplication()).locale2);
                }
            } else if(((AppController) getApplication()).adsNetworks.equals("3")){
                if(!Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.cache(ShowWebViewContentActivity.this, Appodeal.INTERSTITIAL);
                }
            }
        }

        if (((AppController) getApplication()).adsNetworks != null) {
            // Same condition as above, so interstitialAd is non-null here; both ads load
            // asynchronously and report to listeners that hold this activity.
            if(((AppController) getApplication()).adsNetworks.equals("1") || ((AppController) getApplication()).adsNetworks.equals("2")){
                    AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
                    AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
                    AdSettings.addTestDevice("TEST_DEVICE_HASH_3");

                    WebViewInterstitialListener interstitialAdListener = new WebViewInterstitialListener(this);

                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());


                    rewardedVideoAd = new RewardedVideoAd(ShowWebViewContentActivity.this, "YOUR_PLACEMENT_ID");

                    RewardedAdListener rewardedVideoAdListener = new RewardedAdListener(this);

                    // Set the ad listener and load the rewarded video
                    rewardedVideoAd.loadAd(
                            rewardedVideoAd.buildLoadAdConfig()
                                    .withAdListener(rewardedVideoAdListener)
                                    .build());




           }
        }

        

    if(!String.valueOf(((AppController) getApplication()).retryCount).isEmpty()) {
    publishTime = ((AppController) getApplication()).retryCount;
} else {
    publishTime = 100000;
}

    // The grace period for the runnable posted below; until it fires, the exit dialog can show an
    // Appodeal fallback.
    AppodealTime = ((AppController) getApplication()).interstitialDelay;
    
    if(((AppController) getApplication()).playGameExp != null){
    // Long.parseLong throws NumberFormatException if playGameExp is not numeric, which would abort
    // onCreate.
    savedTransId = Long.parseLong(((AppController) getApplication()).playGameExp);
}

    // Only logged-in users get the grace period, alarms and payment timer; a null userGameUsage
    // skips both alarm branches.
    if(!MainActivity.userId.equals("Not Login")){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialDisplayed = true;
            }
        }, AppodealTime);

        if (((AppController) getApplication()).userGameUsage != null) {
            // Saved usage other than "0" schedules only the alarm, and only if scheduleStop is
            // still false; usage "0" without installedApps schedules the alarm and also starts the
            // coin payment timer.
            if (!((AppController) getApplication()).userGameUsage.equals("0")) {
                if (!scheduleStop) {
                    scheduleDailyAlarm();
                }
            } else if (!((AppController) getApplication()).installedApps) {
                scheduleDailyAlarm();
                setupTimer();
            }
        }
    }

        // Keep Screen Always On
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    Log.d("Log", "Working in Normal Mode, RTL Mode is Disabled");
    // end

    // Get Intent Parameters
    bundle = getIntent().getExtras();
    // Extras are read only when contentUrl is present; otherwise all four content fields stay
    // null.
    if (bundle != null && bundle.containsKey("contentUrl")) {
        contentTitle = bundle.getString("contentTitle");
        contentCached = bundle.getString("contentCached");
        contentUrl = bundle.getString("contentUrl");
        contentOrientation = bundle.getString("contentOrientation");

    }
    // end

    // Set activity orientation
        if (contentOrientation.equals("1")) {
            // keep the default orientation
        } else if (contentOrientation.equals("2")) {
            // setRequestedOrientation can recreate the activity when the current orientation
            // differs, running onCreate again.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (contentOrientation.equals("3")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
    // end
    webView = (WebView) findViewById(R.id.wv_show_video); // initiate a webview

    // Setup content for WebView
    webView.setWebViewClient(new ContentWebViewClient());
    // JavaScript and DOM storage are on while every form of file access is off, so pages cannot
    // read local files through file URLs.
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAllowFileAccess(false);
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setDomStorageEnabled(true);
    // Only the value "1" turns on the app cache, stored under the app's own cache directory and
    // used with the default cache mode.
    if (contentCached != null) {
        if (contentCached.equals("1")){
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/cache");
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }


    // Shown until onPageFinished dismisses it 2000 ms after a load; shouldOverrideUrlLoading shows
    // it again for each navigation.
    pDialog = new ProgressDialog(this);
    pDialog.setMessage(getResources().getString(R.string.txt_loading));
    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    pDialog.show();

    // Show loading progress in the title
        webView.setWebChromeClient(new WebChromeClient() {
            // Window progress runs from 0 to 10000, so the WebView's 0–100 value is scaled by 100;
            // for example 45 becomes 4500, and at 100 the title returns to contentTitle.
            public void onProgressChanged(WebView view, int progress) {
                setTitle(R.string.txt_loading);
                setProgress(progress * 100);
                if (progress == 100) {
                    setTitle(contentTitle);
                }
            }
        });
        // end
        webView.loadUrl(contentUrl); // load the url on the webview


}

    /**
     * Inflate the menu shown on the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies action_back, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad and removes pendingRunnable so it cannot set the flags after
        // the activity is gone; the AlarmManager alarm stays scheduled and still fires.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        if (stopHandler != null) {
            stopHandler.removeCallbacks(pendingRunnable);
        }

        super.onDestroy();
    }

    /**
     * Action on every menu is selected
     *
     * @param item clicked item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaves with no confirmation and no ad; a logged-in user's pending coin payout is
        // cancelled first, then the WebView is cleared the same way as in the exit dialog.
        if (item.getItemId() == R.id.action_back) {// action menu back is selected

            if(!MainActivity.userId.equals("Not Login")){
                if (mPlayGamePaymentHandler != null) {
                    mPlayGamePaymentHandler.removeCallbacks(mPlayGamePaymentRunnable);
                }
            }

            webView.stopLoading();
            webView.loadUrl("");
            webView.reload();
            finish();
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
   public void onStart() {
       super.onStart();
       // Each start of a logged-in session takes a fresh time base, so time spent in the
       // background is not counted.
       if(!MainActivity.userId.equals("Not Login")){
           cal = Calendar.getInstance();
           startTime = cal.getTimeInMillis();

           if(!timerStop) {
               // A launch that carries a "task" extra counts usage from zero; otherwise the stored
               // total is resumed, and it must be numeric or parseLong throws.
               if (bundle.containsKey("task")) {
                   savedUsageTime = 0L;
               } else if (((AppController) getApplication()).userGameUsage != null) { // the play time content detail fetched, if it did
                   savedUsageTime = Long.parseLong(((AppController) getApplication()).userGameUsage);
               }

               // Computed immediately after startTime, so this is close to zero; onStop computes
               // the real value.
               endTime = System.currentTimeMillis();
               usageTime = endTime - startTime;

               timerHandler = new Handler();
               timerRunning = true;
               timerRunnable = new PlayGameTimer(this);

               // PlayGameTimer receives this activity and runs after publishTime ms; once
               // timerStop is set it is never posted again for this activity.
               timerHandler.postDelayed(timerRunnable, publishTime);
           }
       }

   }

    @Override
    public void onStop() {
        if(!MainActivity.userId.equals("Not Login")){

            // Adds the stored total to this session, for example start 1000, stop 61000 and
            // savedUsageTime 30000 give 90000 ms.
            usageTime = System.currentTimeMillis() - startTime + savedUsageTime;

            final String userId = MainActivity.userId;
            final String timeSpent = String.valueOf(usageTime);
            StringResponseListener stringResponseListener = new StringResponseListener(ShowWebViewContentActivity.this);
            LogErrorListener logErrorListener = new LogErrorListener(ShowWebViewContentActivity.this);

            // Sends the user id and the cumulative ms as a string, using the same retry policy as
            // coin updates.
            WebViewUsageRequest request = new WebViewUsageRequest(ShowWebViewContentActivity.this, Request.Method.POST, ApiUrls.userGameUsageUrl + "?api_key=YOUR_API_KEY",
                    stringResponseListener, logErrorListener, userId, timeSpent);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1));
            AppController.getInstance().addToRequestQueue(request);

            ((AppController) getApplication()).userGameUsage = String.valueOf(usageTime);
            // Pending callbacks are removed so that timers and retries do not fire while the
            // activity is stopped.
            if(timerRunning) {
                timerHandler.removeCallbacks(timerRunnable);
            }

            if(alarmPending) {
                stopHandler.removeCallbacks(pendingRunnable);
            }

            if(rewardsRetry && mVRewardsRetryHandler != null) {
                mVRewardsRetryHandler.removeCallbacks(mVRewardsRetryRunnable);
            }

        }

        super.onStop();
    }

    /**
     * After 2000 ms pays the playGameCoin amount, with playGameExp as the transaction id, through
     * sendCoinUpdate; coinReward parsing throws if the coin string is not an integer.
     */
    public void setupTimer(){
    if(!MainActivity.userId.equals("Not Login")) {
        playGamePaymentTime = 2000;
        mPlayGamePaymentHandler = new Handler();
        mPlayGamePaymentRunnable = new Runnable() {
            @Override
            public void run() {
                final String userId = MainActivity.userId;
                final String coinValue = ((AppController) getApplication()).playGameCoin;
                final String txnID = ((AppController) getApplication()).playGameExp;
                coinReward = Integer.parseInt(coinValue); // the coins the answer dialog names

                sendCoinUpdate(ShowWebViewContentActivity.this, userId, coinValue, "playGame", txnID);
            }
        };

        mPlayGamePaymentHandler.postDelayed(mPlayGamePaymentRunnable, playGamePaymentTime);
    }
}

    /**
     * playGameExp is read as seconds and scaled to ms, so "3600" gives 3600000 ms; an empty value
     * uses 21600000 ms, which is six hours.
     */
    public void scheduleDailyAlarm() {
    if(!MainActivity.userId.equals("Not Login")) {
        if (!((AppController) getApplication()).playGameExp.isEmpty()) {
            scheduleTime = Long.parseLong(((AppController) getApplication()).playGameExp) * 1000L;
        } else {
            scheduleTime = 21600000L;
        }

        Intent intent = new Intent(ShowWebViewContentActivity.this, AlarmReciever.class);
        long alarm_time = System.currentTimeMillis() + scheduleTime;
        Log.d("Checking_Schedule", "alarm_time " + alarm_time);
        // request code is the hash of the alarm time
        final int id = (int) (alarm_time ^ (alarm_time >>> 32));
        PendingIntent p = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) this.getSystemService(this.ALARM_SERVICE);
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the exact wall-clock time, even in
        // Doze, and delivers the broadcast to AlarmReciever.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm_time, p);

        // In-process counterpart of the alarm: after the same delay it sets vibration, which
        // changes the exit dialog message, and sets scheduleStop.
        stopHandler = new Handler();
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                ((AppController) getApplication()).vibration = true;
                scheduleStop = true;
            }
        };

        stopHandler.postDelayed(pendingRunnable, scheduleTime);
    }
}

    /**
     * Called from onPageFinished on network "3". The dialog cannot be cancelled and both buttons
     * stay disabled for 3000 ms; "Retry Later" finishes and shows a cached Appodeal interstitial,
     * while "Play Game" sets timerStop and cancels PlayGameTimer.
     */
    public void showNoSponsorDialog() {
        if(!MainActivity.userId.equals("Not Login")) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowWebViewContentActivity.this);
            builder1.setTitle("NOTICE!!!");
            builder1.setMessage("We could not find valid sponsor videos at the moment. We don't want you to waste your time waiting so we would like to ask if you want to continue playing, or retry later.");
            builder1.setPositiveButton("Retry Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    finish();
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(ShowWebViewContentActivity.this, Appodeal.INTERSTITIAL);
                    }

                }
            });
            builder1.setNegativeButton("Play Game", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    timerStop = true;
                    if(timerRunning) {
                        timerHandler.removeCallbacks(timerRunnable);
                    }
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog1 = builder1.create();
            dialog1.setCancelable(false);
            dialog1.show();

            dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);

            final Handler handler  = new Handler();
            final Runnable runnable = new Runnable()
            {
                public void run() {
                    dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
                }
            };

            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Asks the user to watch a rewarded video for playGameCoin coins. After 5000 ms the dialog
     * either enables "Claim Now" when the ad is loaded, or switches to an error state with Retry
     * and Play. A Retry click reloads the ad and reopens this dialog 120000 ms (two minutes)
     * later, repeating until an ad loads or the user picks Play.
     */
    public void showRewardDialog() {
        coinReward = Integer.parseInt(((AppController) getApplication()).playGameCoin);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowWebViewContentActivity.this);
        builder1.setTitle(R.string.coin_reward_title);
        builder1.setMessage("Please watch our sponsor's video to claim your " + coinReward + " coin.");
        builder1.setPositiveButton("Please Wait...", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {

                if (rewardedVideoAd.isAdLoaded()) {
                    rewardedVideoAd.show();
                } else {

                    rewardedVideoAd.loadAd();
                    mVRewardsRetryHandler = new Handler();
                    mVRewardsRetryRunnable = new Runnable() {
                        @Override
                        public void run() {

                            if(((AppController) getApplication()).debugging != null) {
                                if (((AppController) getApplication()).debugging.equals("1")) {
                                    Toast.makeText(ShowWebViewContentActivity.this, "dialogRewardedLoaded\nmVRewardsRetryHandler", Toast.LENGTH_SHORT).show();
                                }
                            }
                            showRewardDialog();
                        }
                    };

                    // onStop removes this runnable only when rewardsRetry is true, which the Retry
                    // state sets before the button can be pressed.
                    mVRewardsRetryHandler.postDelayed(mVRewardsRetryRunnable, 120000);

                }

            }
        });
        builder1.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {

                dialog.dismiss();
            }
        });
        final AlertDialog dialog1 = builder1.create();

        dialog1.setCancelable(false);
        dialog1.show();

        dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // The negative button stays hidden and disabled until the Retry state relabels it "Play"
        // and shows it.
        dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
        dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);

        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable()
        {
            public void run() {
                if (rewardedVideoAd.isAdLoaded()) {
                    dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setText("Claim Now");
                } else {
                    rewardsRetry=true;
                    retryCount = 0;
                    dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setText("Retry");
                    dialog1.setMessage("There are no sponsor videos available at the moment. Do you want to retry or continue playing? If you choose RETRY, we will find videos for you within 2 minutes.");
                    dialog1.setTitle("ERROR");
                    dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Play");
                    dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
                    dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
                }
            }
        };

        handler.postDelayed(runnable, 5000);
    }

    /**
     * Returns true for every URL, so the WebView never navigates by itself: special schemes go to
     * other apps, and everything else is loaded through view.loadUrl.
     */
    public class ContentWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Shows the spinner again for each navigation; onPageFinished hides it.
            if (!pDialog.isShowing()) {
                pDialog.show();
            }

            // Handle phone url
            if (url != null && url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShowWebViewContentActivity.this,
                            R.string.txt_this_function_is_not_support_here,
                            Toast.LENGTH_SHORT).show();
                }
                view.reload(); // reload to stop the loading indicator
                return true;
            }
            // end
            // Handle sms function
            else if (url != null && url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShowWebViewContentActivity.this,
                            R.string.txt_this_function_is_not_support_here,
                            Toast.LENGTH_SHORT).show();
                }
                view.reload(); // reload to stop the loading indicator
                return true;
            }
            // end
            // Handle mail
            else if (url != null && url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShowWebViewContentActivity.this,
                            R.string.txt_this_function_is_not_support_here,
                            Toast.LENGTH_SHORT).show();
                }
                view.reload(); // reload to stop the loading indicator
                return true;
            }
            // end
            // Handle app services
            else if (url != null && url.contains("instagram.com")) {
                // Tries the Instagram app package first and falls back to any app that can view
                // the address.
                Uri address = Uri.parse(url);


                // Try Instagram first if has
                Intent i = new Intent(Intent.ACTION_VIEW, address);
                i.setPackage("com.instagram.android");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Open with other apps
                    startActivity(new Intent(Intent.ACTION_VIEW, address));
                }
                // end
                view.reload(); // reload to stop the loading indicator
                return true;
            }
            // end
            // Handle telegram link
            else if (url != null && "t.me".equals(Uri.parse(url).getHost())) {
                Uri address = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, address);
                i.setPackage("org.telegram.messenger");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, address));
                }
                view.reload(); // reload to stop the loading indicator
                return true;
            }
            // end
            // Handle external link
            else if (url != null && url.startsWith("external:http")) {
                // Removing the "external:" prefix leaves a plain http or https address, which
                // opens in an outside app instead of this WebView.
                String link = url.replace("external:", "");
                WebView webView = view;
                Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                webView.getContext().startActivity(externalIntent);
                return true;
            }
            // end
            else if (url != null && url.startsWith("file:///android_asset/external:http")) {
                // Same as above for the form with an asset prefix; this branch does not reload,
                // and it reaches the shared return true.
                String link = url.replace("file:///android_asset/external:", "");
                WebView webView = view;
                Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                webView.getContext().startActivity(externalIntent);
            } else {
                // Ordinary links stay inside this WebView.
                view.loadUrl(url);
            }
            return true;

        }

        /**
         * Dismisses the spinner 2000 ms after a page finishes; on network "3" every finished page
         * also opens the no-sponsor dialog.
         */
        public void onPageFinished(WebView view, String url) {
            if (pDialog.isShowing()) {
                Handler handler;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        if(((AppController) getApplication()).adsNetworks != null){
                            if (((AppController) getApplication()).adsNetworks.equals("1")) {
                                if (!interstitialAd.isAdLoaded()) {
                                    rewardedVideoAd.isAdLoaded();
                                }
                            } else if (((AppController) getApplication()).adsNetworks.equals("2")) {
                                if (!interstitialAd.isAdLoaded()) {
                                    rewardedVideoAd.isAdLoaded();
                                }
                            }else if (((AppController) getApplication()).adsNetworks.equals("3")) {
                                    showNoSponsorDialog();
                            }
                        }
                    }
                }, 2000);
            }
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Uses the activity's webView field, not the view argument, to replace the page with
            // the bundled error asset.
            webView.loadUrl("file:///android_asset/error.html"); // show the error page in case of any error
        }
    }

}

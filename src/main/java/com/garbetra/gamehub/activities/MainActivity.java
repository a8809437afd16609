/*
 * onCreate puts the content list in frmMain on a fresh start, reads settings from the application
 * object to prepare the interstitials, and asks for the user's score and referral state when
 * logged in. It may also show an announcement and start the survey panel. The static fields carry
 * state between screens: userId and loginStatus from the splash, and the Audience Network
 * interstitial with its flags for the content detail screen. The options menu swaps lists through
 * showFragment, which first clears the back stack, and opens other screens as activities. The
 * user's own pages are gated on loginStatus.
 */
package com.garbetra.gamehub.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.appodeal.ads.Appodeal;
import com.facebook.ads.InterstitialAd;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.MilestoneRewards.MRewardsActivity;
import com.garbetra.gamehub.activities.ShopCats.ShopCategoriesActivity;
import com.garbetra.gamehub.utils.AppController;
import com.google.android.material.snackbar.Snackbar;

import app.ApiUrls;
import app.callbacks.AdInterstitialListener;
import app.callbacks.CloseButtonEnabler;
import app.callbacks.DismissClickListener;
import app.callbacks.EmptyErrorListener;
import app.callbacks.MainErrorLogListener;
import app.callbacks.MainResponseListener;
import app.callbacks.ReferralRequest;
import app.callbacks.ScoreResponseListener;
import app.callbacks.UserIdRequest;
import app.contentlist.AboutFragment;
import app.contentlist.CategoriesFragment;
import app.contentlist.CoinsFragment;
import app.contentlist.ContentListFragment;
import app.control.InitSdkTask;
import app.control.SdkHolder;
import core.survey.SurveyController;

/**
 * The main screen: the content list, the categories, the coins and the about list in frmMain,
 * switched by the options menu, which also opens the redeem list, milestone rewards, referrals,
 * the shop and the profile photo. The splash sets userId and loginStatus before opening it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so these outlive the activity and every screen sees one value. "Not Login" is the
     * logged-out mark compared against below.
     */
    public static String userId = "Not Login";
    public static String loginStatus = "Not Login";
    // The Audience Network interstitial that content detail shows
    public static InterstitialAd interstitialAd;
    /**
     * Set in onCreate. Being static, the last MainActivity created decides it.
     */
    public static boolean interstitialEnabled;
    public static boolean adLoaded;

    /**
     * Kept as a field so it stays reachable after showAnnouncement returns.
     */
    public Button closeButton;
    public int adRetryCount;
    public int score;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores frmMain by itself. Adding a list here too
        // would replace the restored one.
        if (savedInstanceState == null) {
            showFragment(new ContentListFragment());
        }

        AppController app = (AppController) getApplication();

        // An account that hides interstitials (an upgraded one) gets none
        interstitialEnabled = !"1".equals(app.userHideInterstitialAd);

        // Ad networks "1" loads both interstitials, "2" only the Audience Network one, "3" only
        // Appodeal's.
        if (app.adsNetworks != null) {
            // A null adsNetworks skips both blocks, and a value other than 1, 2 or 3 loads
            // nothing.
            if (app.adsNetworks.equals("1") || app.adsNetworks.equals("2")) {
                // The placement is region if set, else the default locale2; FanAdsResponseListener
                // writes both. Example: region null and locale2 "X" load placement "X".
                interstitialAd = new InterstitialAd(this, app.region != null ? app.region : app.locale2);
                // Loading starts here so the ad can be ready before another screen shows it.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
            }
            if (app.adsNetworks.equals("1") || app.adsNetworks.equals("3")) {
                Appodeal.setInterstitialCallbacks(new AdInterstitialListener(this));
                // Appodeal caches one interstitial in the background and reports to
                // AdInterstitialListener, which is given this activity.
                Appodeal.cache(this, Appodeal.INTERSTITIAL);
            }
        }

        // Both requests are skipped when logged out, and their listeners are given this activity.
        if (!loginStatus.equals("Not Login")) {
            UserIdRequest scoreRequest = new UserIdRequest(this, Request.Method.POST,
                    ApiUrls.scoreUrl + "?api_key=" + "YOUR_API_KEY",
                    new ScoreResponseListener(this), new EmptyErrorListener(this));
            AppController.getInstance().addToRequestQueue(scoreRequest);

            // The referral check sends the user id and the validated-referral value the
            // application already holds.
            ReferralRequest referralRequest = new ReferralRequest(this, Request.Method.POST,
                    ApiUrls.referralValidateUrl + "?api_key=" + "YOUR_API_KEY",
                    new MainResponseListener(this), new MainErrorLogListener(this),
                    app.userId, app.milestoneRefValidated);
            AppController.getInstance().addToRequestQueue(referralRequest);
        }

        // Calling equals on the literal makes a null switch read as off; the survey switch below
        // works the same way.
        if ("1".equals(app.announcementSwitch)) {
            showAnnouncement(app.announcementTitle, app.announcementContent);
        }

        // The survey panel, when the settings switch it on
        if ("1".equals(app.pollfishSwitch)) {
            // controller is set before the task is posted. On the main thread, runOnUiThread runs
            // the task at once rather than queueing it.
            SdkHolder.controller = new SurveyController(this);
            runOnUiThread(new InitSdkTask(this));
        }
    }

    /**
     * The close button is enabled only after a few seconds (CloseButtonEnabler), so the
     * announcement is seen.
     */
    public void showAnnouncement(String title, String content) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_announcement);
        // Not cancelable, so Back and taps outside cannot close it; only the close button can.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvAnnouncementTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvAnnouncementContent)).setText(content);
        closeButton = dialog.findViewById(R.id.btnAnnouncementClose);
        closeButton.setEnabled(false);
        closeButton.setText(R.string.txt_please_wait);
        closeButton.setOnClickListener(new DismissClickListener(this, dialog));
        // Runs after 5000 ms on the main looper, the thread that owns the button.
        new Handler(Looper.getMainLooper()).postDelayed(new CloseButtonEnabler(this), 5000);
        dialog.show();
    }

    /**
     * Shows a list in frmMain, dropping the pages opened from the one shown before.
     */
    public void showFragment(Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The Immediate form finishes
        // before the replace below, so the new list lands on an empty stack.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // No addToBackStack, so Back leaves the activity instead of going back to the previous
        // list.
        getSupportFragmentManager().beginTransaction().replace(R.id.frmMain, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        AppController app = (AppController) getApplication();

        // These lists are open to everyone, and the bar title takes the tapped item's title.
        if (id == R.id.action_contents || id == R.id.action_categories || id == R.id.action_about) {
            setTitle(item.getTitle());
            if (id == R.id.action_contents) {
                showFragment(new ContentListFragment());
            } else if (id == R.id.action_categories) {
                showFragment(new CategoriesFragment());
            } else {
                showFragment(new AboutFragment());
            }
            return true;
        }

        // The shop needs no login, so it is handled before the check below.
        if (id == R.id.action_shop) {
            startActivity(new Intent(this, ShopCategoriesActivity.class));
            return true;
        }

        // The rest are the user's own pages
        if (loginStatus.equals("Not Login")) {
            // While logged out, every item past this point, even one not handled below, gets this
            // prompt and is reported as handled.
            Snackbar.make(findViewById(R.id.frmMain), R.string.txt_please_login_first, Snackbar.LENGTH_LONG)
                    .setAction(R.string.txt_bookmark_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                    }).show();
            return true;
        }

        if (id == R.id.action_coins) {
            setTitle(item.getTitle());
            showFragment(new CoinsFragment());
            return true;
        } else if (id == R.id.action_redeem) {
            Intent intent = new Intent(this, Recycler.class);
            // The coin count is read from the application at tap time and passed as an extra.
            intent.putExtra("user_coin", app.userCoin);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_milestone_rewards || id == R.id.action_referrals) {
            // Referrals and milestone rewards get the same two extras; only the target class
            // differs.
            Intent intent = new Intent(this, id == R.id.action_referrals ? ReferralActivity.class : MRewardsActivity.class);
            intent.putExtra("valid_referrals", app.milestoneRefValidated);
            intent.putExtra("total_referral_count", app.userReferral);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_profile_photo) {
            startActivity(new Intent(this, UploadProfilePhotoActivity.class));
            return true;
        }
        // Reached only when logged in and the id matched none of the items above.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Runs the app's start sequence as a chain of callbacks. onCreate may first ask the exit question.
 * loadSettings checks the network and fetches settings, and onSettingsLoaded either stops at
 * maintenance or hands off to the consent listener. checkLogin then either requests the stored
 * user's data or goes straight on. userId and loginStatus are the state this chain builds, and
 * openNextScreen copies them into MainActivity's static fields before starting it, so both must be
 * final before that call. Each step starts from the previous step's callback, so the listeners,
 * not sequential code, fix the order.
 */
package com.garbetra.gamehub.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.appodeal.ads.Appodeal;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import app.ApiUrls;
import app.callbacks.ConsentUpdateListener;
import app.callbacks.UserDataErrorListener;
import app.callbacks.SettingsResponseListener;
import app.callbacks.SplashExitClickListener;
import app.callbacks.SplashFinishClickListener;
import app.callbacks.SplashNoNetworkDialogListener;
import app.callbacks.SplashNoNetworkListener;
import app.callbacks.UserDataListener;

/**
 * The launcher: loads the settings row, stops on maintenance, runs the consent check, then loads
 * the stored user's data (or goes on as "Not Login") and opens MainActivity.
 */
public class OneSplashActivity extends AppCompatActivity {

    /** Filled by UserDataListener and written to USER_LOGIN as user_id. */
    public String userId = "Not Login";
    /** The stored mobile number, or "Not Login". */
    public String loginStatus = "Not Login";
    /**
     * Set in onSettingsLoaded and handed, together with this activity, to ConsentUpdateListener;
     * it stays null until settings load with maintenance off.
     */
    public c.h.a.h_2 consentInformation;
    /** Built by ConsentUpdateListener when the consent form has to be shown. */
    public c.h.a.d_2 consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The reminder notification opens the splash with exit_dialog: ask before going on.
        if (getIntent().getBooleanExtra("exit_dialog", false)) {
            // The dialog cannot be cancelled, so the user must pick: yes goes to
            // SplashExitClickListener, and no resumes the normal start.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.txt_exit)
                    .setMessage(R.string.txt_confirm_exit)
                    .setCancelable(false)
                    .setPositiveButton(R.string.txt_yes, new SplashExitClickListener(this))
                    .setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Settings load only after the no answer, so nothing is requested
                            // while the question is open.
                            loadSettings();
                        }
                    }).show();
        } else {
            loadSettings();
        }
    }

    public void loadSettings() {
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below covers.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // No network at all: the same retry-or-leave dialog, without a request.
            new SplashNoNetworkDialogListener(this).onErrorResponse(null);
            return;
        }
        // SettingsResponseListener fills AppController and calls onSettingsLoaded.
        JsonArrayRequest settingsRequest = new JsonArrayRequest(Request.Method.GET, ApiUrls.settingsUrl,
                null, new SettingsResponseListener(this), new SplashNoNetworkListener(this));
        ((AppController) getApplication()).addToRequestQueue(settingsRequest);
    }

    public void onSettingsLoaded() {
        // Maintenance switch "1": show the maintenance text; the only button leaves.
        if ("1".equals(((AppController) getApplication()).maintenanceSwitch)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.txt_under_maintenance)
                    .setMessage(((AppController) getApplication()).maintenanceMsg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.txt_exit, new SplashFinishClickListener(this))
                    .show();
            // Returning here means consent and login never run, so MainActivity is not opened
            // while maintenance is on.
            return;
        }
        // The consent manager answers through ConsentUpdateListener, which ends in
        // continueWithConsent or continueWithoutConsent.
        consentInformation = c.h.a.h_2.d(this);
        consentInformation.h("YOUR_APP_KEY", new ConsentUpdateListener(this, consentInformation));
    }

    /**
     * Static, taking the activity as an argument, so the consent listener can call it; both
     * consent paths converge on checkLogin.
     */
    public static void continueWithConsent(OneSplashActivity activity, boolean personalized) {
        // The ad network starts with the person's answer; without an answer it is not started here
        Appodeal.initialize(activity, "YOUR_APP_KEY", Appodeal.INTERSTITIAL, personalized);
        activity.checkLogin();
    }

    public static void continueWithoutConsent(OneSplashActivity activity) {
        activity.checkLogin();
    }

    /** With a stored login, asks for the user's data (UserDataListener); else goes on logged out. */
    public void checkLogin() {
        SharedPreferences preferences = getSharedPreferences("USER_LOGIN", MODE_PRIVATE);
        // The null default tells a missing mobile apart from any stored value; an empty stored
        // string still counts as logged in.
        String mobile = preferences.getString("mobile", null);
        if (mobile != null) {
            // loginStatus takes the number before the request answers, so it is set whatever later
            // happens to userId.
            loginStatus = mobile;
            JsonArrayRequest userDataRequest = new JsonArrayRequest(Request.Method.GET,
                    ApiUrls.userDataUrl + "?user_username=" + mobile, null,
                    new UserDataListener(this), new UserDataErrorListener(this));
            ((AppController) getApplication()).addToRequestQueue(userDataRequest);
        } else {
            // Both fields are reset so a value from an earlier run of checkLogin cannot reach
            // MainActivity.
            userId = "Not Login";
            loginStatus = "Not Login";
            openNextScreen();
        }
    }

    public void openNextScreen() {
        // MainActivity reads these static fields, so they are copied before startActivity; finish
        // takes the splash off the back stack so back does not return here.
        MainActivity.userId = userId;
        MainActivity.loginStatus = loginStatus;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

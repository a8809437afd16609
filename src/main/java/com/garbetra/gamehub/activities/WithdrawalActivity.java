/*
 * Lets the user request an item in exchange for coins, after a balance check and a sponsor
 * interstitial ad. onCreate reads the item from the Intent and sets the detail field's rule: 11
 * digits for item type "0", any non-empty text otherwise. It starts loading the ad, posts a
 * balance request to the shared AppController queue, and leaves the withdraw button disabled. A
 * click validates the field and compares the item's coin cost with the application's userCoin. If
 * coins are short, the screen switches to a finished state. Otherwise a confirmation dialog's
 * confirm button unlocks after two seconds and shows the ad if it has loaded.
 */
package com.garbetra.gamehub.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import app.ApiUrls;
import app.callbacks.BalanceResponseListener;
import app.callbacks.WithdrawalAdListener;
import app.callbacks.WithdrawalErrorLogListener;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;

public class  WithdrawalActivity extends AppCompatActivity {
    public AwesomeValidation validation;
    public ProgressWheel progressWheel;
    public String userCommentValue;
    public String unusedText;
    public String userEmail;
    public TextInputEditText userCommentInput;
    public String itemTitle;
    public String itemValue;
    public String itemCoinValue;
    public String userId;
    public String mobile;
    public String itemTypeInput;
    public Button withdrawButton;
    public TextView statusText;
    public TextView useCoinText, userEmailText, itemTypeText;
    /**
     * Set when coins are insufficient; it makes the back menu item open MainActivity instead of
     * only finishing.
     */
    public boolean returnToMain;
    public ConstraintLayout constraintLayout;
    public InterstitialAd interstitialAd;
    public boolean confirmed = false;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);

        // Uses the configured placement id and falls back to the default when it is null.
        if (((AppController) getApplication()).interstitialPlacementId != null) {
            interstitialAd = new InterstitialAd(this, ((AppController) getApplication()).interstitialPlacementId);
        }else {
            interstitialAd = new InterstitialAd(this,  ((AppController) getApplication()).defaultInterstitialPlacementId);
        }

        InterstitialAdListener interstitialAdListener = new WithdrawalAdListener(this);
        // Loading starts here, so the ad has the whole form-filling time to load before the
        // dialog's two-second check.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        validation = new AwesomeValidation(ValidationStyle.BASIC);

        progressWheel = findViewById(R.id.withdrawal_progress_wheel);
        userId = ((AppController) getApplication()).userId;
        // The mobile number from the USER_LOGIN preferences is null if never stored, and the
        // balance URL then carries "null" as the username.
        SharedPreferences prefs = getSharedPreferences("USER_LOGIN", 0);
        mobile = prefs.getString("mobile", null);
        itemTitle = getIntent().getStringExtra("item_title");
        itemValue = getIntent().getStringExtra("item_value");
        itemCoinValue = getIntent().getStringExtra("item_coin_value");
        // This extra is required: if it is missing, the value is null and the equals check below
        // throws NullPointerException.
        itemTypeInput = getIntent().getStringExtra("item_type_input");
        ArrayList<String> objectsTarget = new ArrayList<>();
        constraintLayout = findViewById(R.id.constraintlayoutWithdrawalCoin);
        userCommentInput = findViewById(R.id.et_withdrawal_user_comment);

        if (itemTypeInput.equals("0")) {
            // A mobile number is exactly 11 digits, for example "01234567890"; other details are
            // any text that is not empty.
            validation.addValidation(this, R.id.et_withdrawal_user_comment, "^[0-9]{11}$", R.string.mobileTextError);
            userCommentInput.setHint("Enter Your Mobile Number");
            // Numeric keyboard to match the 11-digit rule.
            userCommentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            validation.addValidation(this, R.id.et_withdrawal_user_comment, "^.+$", R.string.normaTextError);
            userCommentInput.setHint("Enter your details");
        }

        statusText = findViewById(R.id.txtWithdrawalStatus);
        useCoinText = findViewById(R.id.txt_use_coin);
        userEmailText = findViewById(R.id.userEmail);
        userEmailText.setText(((AppController) getApplication()).userEmail);
        withdrawButton = findViewById(R.id.btnWithdrawalCoin);
        // Disabled while the balance loads; this class never enables it, and only other code
        // holding the public field can.
        withdrawButton.setEnabled(false);

        itemTypeText = findViewById(R.id.itemType);
        // For example, value "50", title "Credit" and coin value "5000" show as "50 Credit = 5000
        // Coins".
        itemTypeText.setText(itemValue + " " + itemTitle + " = " + itemCoinValue + " Coins");
        progressWheel.setVisibility(View.VISIBLE);

        // A POST with no body: the username and key travel in the query string, and the reply must
        // be a JSON array for BalanceResponseListener.
        Request stringRequest = new JsonArrayRequest(Request.Method.POST, ApiUrls.USER_BALANCE_URL + "?user_username=" + mobile + "&api_key=" + "YOUR_API_KEY", null, new BalanceResponseListener(WithdrawalActivity.this), new WithdrawalErrorLogListener(WithdrawalActivity.this));
        // Starts with a 10-second timeout and allows 3 retries; with multiplier 1.0 Volley doubles
        // the timeout on each retry (10 s, 20 s, 40 s, 80 s).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the detail field against the rule registered in onCreate and marks the
                // field with its error string if it fails.
                if (validation.validate()) {
                    // Both values are parsed as int, so a non-numeric or null userCoin throws. For
                    // example, cost 5000 against userCoin "3000" takes the not-enough-coins
                    // branch.
                    if (Integer.parseInt(itemCoinValue) > Integer.parseInt(((AppController) getApplication()).userCoin)) {
                        Toast.makeText(WithdrawalActivity.this, R.string.txt_you_have_not_enough_coin_to_withdrawal, Toast.LENGTH_LONG).show();
                        progressWheel.setVisibility(View.GONE);
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(getString(R.string.txt_you_have_not_enough_coin_to_withdrawal) + " " + getString(R.string.txt_minimum_coin_required) + " " + ((AppController) getApplication()).withdrawalCoinMinimum);
                        withdrawButton.setText(R.string.txt_done);
                        withdrawButton.setEnabled(false);
                        withdrawButton.setBackgroundColor(ContextCompat.getColor(WithdrawalActivity.this, R.color.grey_500));
                        // The button is now a disabled "Done", so the back menu item is the only
                        // way out of the activity.
                        returnToMain = true;
                    } else {
                        builder = new AlertDialog.Builder(WithdrawalActivity.this);
                        builder.setTitle("CONFIRMATION");
                        builder.setMessage("We added a layer of security before requesting withdrawal. Please visit the page of our Sponsors to confirm your withdrawal.");
                        builder.setCancelable(false);

                        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Without a loaded ad, the withdraw button is disabled, so the
                                // dialog cannot be opened again in this activity instance.
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    dialog.dismiss();
                                } else {
                                    withdrawButton.setEnabled(false);
                                    withdrawButton.setText("Please Retry Later");
                                    dialog.dismiss();
                                }
                            }

                        };

                        builder.setPositiveButton("Confirm Withdrawal", okClickListener);

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                        dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();

                        // getButton returns the button only after show(), so this must follow
                        // dialog.show(); confirm stays locked until the delayed check.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

                        // After 2000 ms with no ad, the dialog turns into an error but confirm is
                        // enabled. Pressing it then takes the no-ad branch and disables the
                        // withdraw button.
                        int timeout = 2000; // milliseconds
                        // The no-argument Handler binds to the current thread's looper, the main
                        // thread here because onClick runs on it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!interstitialAd.isAdLoaded()) {
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Retry Later");
                                    dialog.setTitle("ERROR");
                                    dialog.setMessage("No Sponsor page to show right now. Please try to request withdrawal later.");
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                                } else {
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                                }

                            }
                        }, timeout);

                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // interstitialAd is always assigned in onCreate, so it is released here without a null
        // check.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.

                menu.

                common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        switch (item.getItemId()) {
            case R.id.action_back:
                // The superclass call below still runs after either branch, and its result is
                // returned.
                if (!returnToMain) {
                    finish();
                } else {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                }
        }
        return super.onOptionsItemSelected(item);
    }
}

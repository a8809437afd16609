/*
 * Lets the user request a milestone reward described by the launching intent, with the request
 * gated behind an interstitial ad. onCreate starts loading the ad, reads the reward details from
 * intent extras, sets up validation of a single input field and shows the reward and referral
 * count. A button click validates the input, compares the reward's coin cost with the balance held
 * on AppController, and then either marks the screen as short of coins or opens a confirmation
 * dialog whose confirm button shows the ad. The insufficient_coins flag set there decides where
 * the back menu item leads.
 */
package com.garbetra.gamehub.activities;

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

import app.callbacks.MilestoneWithdrawalAdListener;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

public class MilestoneRewardsRequestActivity extends AppCompatActivity {
    public AwesomeValidation validator;
    public TextView user_email, withdrawalStatusView, txt_use_coin;
    public TextInputEditText et_withdrawal_user_comment;
    public ProgressWheel progressWheel;
    public ConstraintLayout constraintlayoutWithdrawalCoin;
    /**
     * Set to false here and not changed by any code in this class.
     */
    public boolean hasRedirected = false;
    public String userCode, userEmail, pendingNote;
    public Button withdrawalButton;

    public AlertDialog.Builder alertBuilder;
    public AlertDialog confirmDialog;

    public InterstitialAd interstitialAd;

    /**
     * Set only when the coin check fails; onOptionsItemSelected reads it to pick the back
     * destination.
     */
    public boolean insufficient_coins = false;

    /**
     * Taken from the "valid_referrals" extra and shown as "Milestone Referrals: N", with 0 when
     * the extra is missing.
     */
    public int validReferrals;

    /**
     * All are intent extras kept as strings; itemCoinValue must hold an integer, because the click
     * handler parses it.
     */
    public String itemRewardTier,itemLevel,itemTitle, itemValue,
            itemCoinValue,itemTypeInput;

    public TextView itemTypeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);

        // A non-null region on AppController is passed as the ad's placement id, and locale2 is
        // used only when region is null.
        if ((((AppController) getApplication()).region) != null) {
            interstitialAd = new InterstitialAd(this, ((AppController) getApplication()).region);
        } else {
            interstitialAd = new InterstitialAd(this, ((AppController) getApplication()).locale2);
        }


        // Create listeners for the Interstitial Ad
        MilestoneWithdrawalAdListener interstitialAdListener = new MilestoneWithdrawalAdListener(MilestoneRewardsRequestActivity.this);
        // Loading starts here so the ad has time to arrive before the user can confirm; the click
        // handler and dialog both check isAdLoaded on this same instance.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //initialize AwesomeValidation class
        validator = new AwesomeValidation(ValidationStyle.BASIC);

        progressWheel = findViewById(R.id.withdrawal_progress_wheel);

        itemRewardTier = getIntent().getStringExtra("item_reward_tier");
        itemLevel = getIntent().getStringExtra("item_level");
        itemTitle = getIntent().getStringExtra("item_title");
        itemValue = getIntent().getStringExtra("item_value");
        itemCoinValue = getIntent().getStringExtra("item_coin_value");
        itemTypeInput = getIntent().getStringExtra("item_type_input");


        SharedPreferences prefs = getSharedPreferences("USER_LOGIN", MODE_PRIVATE);
        String sPhoneNumber = prefs.getString("mobile", null);
        userCode = ((AppController) getApplication()).userId;


        validReferrals = getIntent().getIntExtra("valid_referrals", 0);


        List<String> provider_details = new ArrayList<>();
        constraintlayoutWithdrawalCoin = findViewById(R.id.constraintlayoutWithdrawalCoin);

        et_withdrawal_user_comment = findViewById(R.id.et_withdrawal_user_comment);

        // An input type of "0" asks for a mobile number (exactly 11 digits) with a numeric keypad;
        // any other type asks for details, any text that is not empty.
        if (itemTypeInput.equals("0")) {
            // The pattern accepts only exactly eleven digits, so "01234567890" passes while
            // "0123456789" (ten digits) or "0123-456789" fails.
            validator.addValidation(this, R.id.et_withdrawal_user_comment, "^[0-9]{11}$", R.string.mobileTextError);
            et_withdrawal_user_comment.setHint("Enter Your Mobile Number");
            et_withdrawal_user_comment.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            // "^.+$" needs at least one character, so only an empty field fails.
            validator.addValidation(this, R.id.et_withdrawal_user_comment, "^.+$", R.string.normaTextError);
            et_withdrawal_user_comment.setHint("Enter your details");
        }


        withdrawalStatusView = findViewById(R.id.txtWithdrawalStatus);
        txt_use_coin = findViewById(R.id.txt_use_coin);
        user_email = findViewById(R.id.userEmail);

        user_email.setText(((AppController) getApplication()).userEmail);
        withdrawalButton = findViewById(R.id.btnWithdrawalCoin);
        // The button starts disabled; MilestoneWithdrawalAdListener enables it once the ad has loaded.
        withdrawalButton.setEnabled(false);
        itemTypeView = findViewById(R.id.itemType);
        // With level "2", tier "3", value "500" and title "Coins", the label reads "L2T3 Milestone
        // Reward = 500 Coins".
        itemTypeView.setText("L" + itemLevel + "T" + itemRewardTier + " Milestone Reward" + " = " + itemValue + " " + itemTitle);
        txt_use_coin.setText("Milestone Referrals: " + validReferrals);
        withdrawalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() checks the one rule added above and returns false while the field
                // fails it, so nothing further runs.
                if (validator.validate()) {
                    // Both strings are parsed on every click; a non-numeric value throws
                    // NumberFormatException. With a cost of 300 and a balance of 250 the request
                    // is refused, while a cost equal to the balance goes on to the dialog.
                    int realCoin = Integer.parseInt(itemCoinValue);
                    int minCoin = Integer.parseInt(((AppController) getApplication()).userCoin);
                    if (realCoin > minCoin) {
                        Toast.makeText(MilestoneRewardsRequestActivity.this, R.string.txt_you_have_not_enough_coin_to_withdrawal, Toast.LENGTH_LONG).show();
                        progressWheel.setVisibility(View.GONE);
                        withdrawalStatusView.setVisibility(View.VISIBLE);
                        // The message names withdrawalCoinMinimum from AppController, which is a
                        // separate value from the reward cost used in the comparison above.
                        withdrawalStatusView.setText(getString(R.string.txt_you_have_not_enough_coin_to_withdrawal) + " " + getString(R.string.txt_minimum_coin_required) + " " + ((AppController) getApplication()).withdrawalCoinMinimum);
                        withdrawalButton.setText(R.string.txt_done);
                        // After this the button stays disabled and greyed out for the rest of this
                        // screen, and the back item leads to OneSplashActivity.
                        withdrawalButton.setEnabled(false);
                        withdrawalButton.setBackgroundColor(ContextCompat.getColor(MilestoneRewardsRequestActivity.this, R.color.grey_500));
                        insufficient_coins = true;
                    } else {

                        alertBuilder = new AlertDialog.Builder(MilestoneRewardsRequestActivity.this);
                        alertBuilder
                                .setTitle("CONFIRMATION")
                                .setMessage("We added a layer of security before requesting withdrawal. Please visit the page of our Sponsors to confirm your withdrawal.")
                                .setCancelable(false)
                                .setPositiveButton("Confirm Withdrawal", (dialog, which) -> {
                                    // The ad is checked again on click, because the positive
                                    // button may have been enabled by the timer below with no ad
                                    // loaded.
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                        dialog.dismiss();
                                    } else {
                                        // With no ad, the main button is disabled and relabelled,
                                        // so a new request cannot be made from this screen.
                                        withdrawalButton.setEnabled(false);
                                        withdrawalButton.setText("Please Retry Later");
                                        dialog.dismiss();

                                    }

                                })
                                .setNegativeButton("Cancel", (dialog, which) -> {
                                    dialog.dismiss();
                                });

                        // The dialog is kept in a field so that the delayed Runnable can reach its
                        // buttons after show() returns.
                        confirmDialog = alertBuilder.create();
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                        // getButton returns the button only after show(), so disabling it has to
                        // come after the dialog is shown.
                        confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

                        // Enable the confirm button once the ad has had time to load
                        Handler handler2 = new Handler();
                        // Handler() with no arguments posts to the looper of the current thread,
                        // here the main thread, so the Runnable may touch the dialog's views.
                        // After 2000 ms the confirm button is enabled either way: with a loaded ad
                        // it shows the ad, and without one it is relabelled and its click takes
                        // the no-ad branch above.
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (interstitialAd.isAdLoaded()) {
                                    confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                                } else {
                                    confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText("Retry Later");
                                    confirmDialog.setTitle("ERROR");
                                    confirmDialog.setMessage("No Sponsor page to show right now. Please try to request withdrawal later.");
                                    confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                                }
                            }
                        }, 2000);
                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the ad held by this activity; the ad is created in onCreate, so the field is
        // set by the time this runs.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back) {
            // If the coin check never failed, back just closes this screen. Otherwise it opens
            // OneSplashActivity and then closes this one.
            if (insufficient_coins == false) {
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), OneSplashActivity.class));
                finish();
            }

        }
        // The base call is made for every item, including action_back after finish() has been
        // called.
        return super.onOptionsItemSelected(item);
    }
}

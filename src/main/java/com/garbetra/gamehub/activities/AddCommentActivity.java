/*
 * Lets a user rate and review a content item, but sends the review only after they watch a
 * Facebook Audience Network rewarded video to the end. onCreate disables the submit button, starts
 * loading the ad and reads the content id, user id and title from the launching intent. The load
 * listener enables the button once an ad arrives. Clicking it with a rating chosen opens a reward
 * dialog whose claim button shows the ad. When the video closes after completing, the comment and
 * rating are posted through AppController's Volley queue; closing it early reopens the dialog.
 */
package com.garbetra.gamehub.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ApiUrls;
import app.callbacks.CommentErrorListener;
import app.callbacks.CommentRequest;
import app.callbacks.CommentSubmitListener;

import com.appodeal.ads.Appodeal;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

public class AddCommentActivity extends AppCompatActivity
{

    public TextInputEditText commentInput;
    public Button submitButton;
    public RatingBar ratingBar;

    public TextView subtitleView;

    public ProgressWheel progressWheel;

    /**
     * rating stays null until the rating bar first reports a change, and both the click handler
     * and the post-video path refuse to continue while it is null.
     */
    public String userId, contentId, rating, contentTitle;

    public RewardedVideoAd rewardedAd;
    public boolean rewardEarned;
    public boolean adLoadFailed;
    /**
     * Counts reloads made after a load error; onError allows one, moving it from 0 to 1, and after
     * that only changes the button text.
     */
    public int loadRetries;
    public int coinAmount;

    public ConstraintLayout commentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        commentLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutAddComment);

        setTitle(R.string.txt_add_comment);

        submitButton = (Button) findViewById(R.id.btn_add_comment);
        // The button stays disabled until onAdLoaded enables it, so a review cannot be started
        // before an ad is available.
        submitButton.setEnabled(false);
        submitButton.setText("Searching for sponsors...");
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String comment = commentInput.getText().toString();
                if (rating == null)
                {
                    Toast.makeText(AddCommentActivity.this, getString(R.string.txt_please_select_your_rating), Toast.LENGTH_LONG).show();
                } else
                {
                    showRewardDialog();
                }
            }
        });
        // This call creates rewardedAd, so it must come before the isAdLoaded call on the next
        // line, which would otherwise use a null field.
        loadRewardedAd();
        rewardedAd.isAdLoaded();
        // For "1" or "2" a second load destroys and replaces the ad created above; other values
        // only change the text, and the first ad keeps loading, so its onAdLoaded can later
        // overwrite that text.
        if (((AppController) getApplication()).adsNetworks != null)
        {
            if (((AppController) getApplication()).adsNetworks.equals("1"))
            {
                loadRewardedAd();
            } else if (((AppController) getApplication()).adsNetworks.equals("2"))
            {
                loadRewardedAd();
            } else if (((AppController) getApplication()).adsNetworks.equals("3"))
            {
                submitButton.setText("No Valid Sponsors at the moment...");
            }
            else
                submitButton.setText("No Valid Sponsors at the moment...");

        }
        contentId = getIntent().getStringExtra("contentId");
        userId = getIntent().getStringExtra("userId");
        contentTitle = getIntent().getStringExtra("contentTitle");

        subtitleView = (TextView) findViewById(R.id.tv_add_comment_sub_title);
        subtitleView.setText(contentTitle);

        commentInput = (TextInputEditText) findViewById(R.id.textInputEditText);


        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b)
            {
                // The star value is kept as text, so 3.5 stars becomes "3.5" and 4 stars becomes
                // "4.0".
                rating = String.valueOf(v);
            }
        });

        progressWheel = (ProgressWheel) findViewById(R.id.add_comment_progress_wheel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_back:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On every pause, an Appodeal ad is shown if Appodeal reports one loaded for the same
        // ad-type value it checks.
        if (Appodeal.isLoaded(3)) {
            Appodeal.show(this, 3);
        }

    }

    public void showRewardDialog()
    {
        // When writeReview is null or not an integer string, the dialog never opens.
        try {
            // writeReview "5" gives coinAmount 5 and the message "...claim your 5 coin.".
            coinAmount = Integer.parseInt(((AppController) getApplication()).writeReview);
        } catch (NumberFormatException e) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.coin_reward_title);
        String message = "Please watch our sponsor's video to claim your " + coinAmount + " coin.";
        builder.setMessage(message);
        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Showing the ad leads later to onRewardedVideoClosed in the load listener, which
                // decides between posting the review and reopening this dialog.
                if (rewardedAd.isAdLoaded())
                {
                    rewardedAd.show();
                } else {
                    // Ad not ready to show.
                    dialog.dismiss();
                }
            }
        };
        builder.setPositiveButton("Please Wait...", listener1);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("Dismiss", listener);
        AlertDialog dialog = builder.create();
        // The dialog cannot be cancelled, and its negative button is hidden, so for the first
        // second it has no usable button and the user waits for the delayed check.
        dialog.setCancelable(false);
        dialog.show();
        // AlertDialog.getButton returns the buttons only after show(), so these changes must
        // follow it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        // After 1000 ms the load state decides the dialog: a loaded ad turns the positive button
        // into an enabled "Claim Now"; otherwise that button is hidden and the enabled negative
        // button and the error text let the user close the dialog.
        new android.os.Handler().postDelayed(
                () -> {
                    if (rewardedAd.isAdLoaded()) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Claim Now");
                    }
                    else {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("Please try again later");

                        dialog.setMessage("There are no sponsor videos available at the moment. We will try loading sponsor videos in a minute.");
                        dialog.setTitle("ERROR");

                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
                    }
                }, 1000);

    }

    /**
     * Every call destroys the ad it replaces and creates a new one. rewardEarned, adLoadFailed and
     * loadRetries are activity fields shared across all loads.
     */
    public final void loadRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        // A fresh ad object is made on each call; the listener built below is attached only
        // through the load config, so its callbacks act on whatever rewardedAd currently holds.
        rewardedAd = new RewardedVideoAd(this, "YOUR_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error)
            {
                // Rewarded video ad failed to load
                adLoadFailed = true;
                // Retrying happens only when MainActivity.loginStatus differs from "Not Login"; in
                // that case the first error reloads once and the second sets the no-sponsor text.
                if (!MainActivity.loginStatus.equals("Not Login")) {
                    if (loadRetries >= 1) {
                        submitButton.setText("No Valid Sponsors At The Moment...");
                    } else if (loadRetries < 1) {
                        loadRetries++;
                        rewardedAd.loadAd();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Clears the failure flag so a later successful load after an error leaves no
                // stale failure state.
                if ( adLoadFailed )
                {
                    adLoadFailed = false;
                }

                    if (((AppController) getApplication()).debugging != null)
                    {
                        // The confirmation toast appears only when debugging is "1".
                        if (((AppController) getApplication()).debugging.equals("1"))
                        {
                            Toast.makeText(AddCommentActivity.this, "Sponsor video found (FAN)", Toast.LENGTH_SHORT).show();
                        }
                    }


                // Turning the button green and enabling it is the only place in this activity that
                // makes submission possible.
                submitButton.setEnabled(true);
                submitButton.setText("Submit Review");
                submitButton.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                // Rewarded video ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                rewardEarned = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed.
                if (!rewardEarned) {
                    showRewardDialog();
                } else {
                    // The comment text is read at this point, so edits made before the video ends
                    // are what gets sent.
                    String comment = commentInput.getText().toString();
                    if (rating == null) {
                        Toast.makeText(AddCommentActivity.this, getString(R.string.txt_please_select_your_rating), Toast.LENGTH_LONG).show();
                    } else {
                        // The progress wheel is made visible before the request is queued, and the
                        // shown code does not hide it again.
                        progressWheel.setVisibility(View.VISIBLE);
                        // method 1 is POST
                        Request request = new CommentRequest(AddCommentActivity.this, Request.Method.POST,
                                ApiUrls.ADD_COMMENT_URL + "?api_key=" + "YOUR_API_KEY", new CommentSubmitListener(AddCommentActivity.this), new CommentErrorListener(AddCommentActivity.this),
                                comment, rating);

                        // retry policy: 30 s timeout, 2 retries, backoff multiplier 1
                        request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1f));

                        // AppController's singleton queue sends the POST, and its outcome goes to
                        // CommentSubmitListener or CommentErrorListener, each holding this
                        // activity.
                        AppController.getInstance().addToRequestQueue(request);
                    }

                }

            }

        };
        // Loading is asynchronous, and every callback above fires later on this config's listener.
        RewardedVideoAd.RewardedVideoLoadAdConfig loadConfig = rewardedAd.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .build();
        rewardedAd.loadAd(loadConfig);

    }
}

/*
 * Drives the withdrawal button of the milestone reward screen from the events of a Facebook
 * interstitial ad. A loaded ad enables the button, an ad error disables it, and a click on the ad
 * sets the activity's hasRedirected flag. When the ad closes after a click, the withdrawal is
 * checked: with at least one valid referral, a POST built by MilestoneWithdrawalRequest is queued,
 * and its answer goes to MilestoneWithdrawalResponseListener or MilestoneWithdrawalErrorListener.
 * Without a click, the button is locked. onAdClicked, onAdLoaded and onError show diagnostic
 * toasts only when the application's debugging setting is the string 1.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.MilestoneRewardsRequestActivity;
import com.garbetra.gamehub.utils.AppController;

import app.ApiUrls;

public class MilestoneWithdrawalAdListener implements InterstitialAdListener {

    public final MilestoneRewardsRequestActivity activity;

    public MilestoneWithdrawalAdListener(MilestoneRewardsRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // onInterstitialDismissed checks this flag to decide whether the request is sent at all.
        activity.hasRedirected = true;
        if ((((AppController) activity.getApplication()).debugging != null) &&
                (((AppController) activity.getApplication()).debugging.equals("1")))
        {
            Toast.makeText(activity, "Ad clicked: WithdrawalActivity",
                    Toast.LENGTH_SHORT).show();
        }
        if (MainActivity.loginStatus.equals("Not Login")) {
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if ((((AppController) activity.getApplication()).debugging != null) &&
                (((AppController) activity.getApplication()).debugging.equals("1")))
        {
            Toast.makeText(activity, "Ad loaded: WithdrawalActivity",
                    Toast.LENGTH_SHORT).show();
        }
        activity.withdrawalButton.setEnabled(true);
        activity.withdrawalButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        activity.withdrawalButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if ((((AppController) activity.getApplication()).debugging != null) &&
                (((AppController) activity.getApplication()).debugging.equals("1")))
        {
            Toast.makeText(activity, "Error Code: "+adError.getErrorCode()+"\nError Message: "+
                            adError.getErrorMessage()+"\nError String: "+adError.toString(),
                    Toast.LENGTH_LONG).show();
        }
        activity.withdrawalButton.setEnabled(false);
        activity.withdrawalButton.setText(R.string.network_busy);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if(activity.hasRedirected){
            // The form values are copied into activity fields now because
            // MilestoneWithdrawalRequest.getParams reads userEmail and pendingNote from the
            // activity, not from the views, when Volley builds the POST body.
            activity.userEmail = activity.user_email.getText().toString();
            activity.pendingNote = activity.et_withdrawal_user_comment.getText().toString();
            // A zero or negative validReferrals ends the flow here with no request.
            // insufficient_coins is set to true, as in the success path of
            // MilestoneWithdrawalResponseListener.
            if (activity.validReferrals <= 0) {
                activity.progressWheel.setVisibility(View.GONE);
                activity.withdrawalStatusView.setVisibility(View.VISIBLE);
                activity.withdrawalStatusView.setText("Not enough valid milestone referrals.");
                activity.withdrawalButton.setText(R.string.txt_done);
                activity.withdrawalButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey_500));
                activity.withdrawalButton.setEnabled(false);
                activity.insufficient_coins = true;
            }
            else{
                // Sending Web Request
                activity.withdrawalButton.setEnabled(false);
                // Later in this same call the text is replaced by verifying_request, so that label
                // is what shows once the request is queued.
                activity.withdrawalButton.setText(R.string.txt_sending);
                activity.progressWheel.setVisibility(View.VISIBLE);

                Request request = new MilestoneWithdrawalRequest(activity,
                        Request.Method.POST,
                        ApiUrls.MILESTONE_WITHDRAWAL_URL + "?api_key=" + "YOUR_API_KEY",
                        new MilestoneWithdrawalResponseListener(activity),
                        new MilestoneWithdrawalErrorListener(activity));

                // The timeout starts at 30000 ms, with 2 retries and a backoff multiplier of 1.0.
                // Volley adds the timeout times the multiplier on each retry, so the three
                // attempts get 30, 60 and 120 seconds before the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        30000, // Timeout in ms
                        2,
                        1.0F));

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(request);
                activity.withdrawalButton.setEnabled(false);
                activity.withdrawalButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey_500));
                activity.withdrawalButton.setText(R.string.verifying_request);
            }
        }
        else{
            // Without a click on the ad the request is never sent, and the button stays disabled
            // with the retry-later text.
            activity.withdrawalButton.setEnabled(false);
            activity.withdrawalButton.setText(R.string.retry_later);
            activity.withdrawalButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_500));
            activity.withdrawalStatusView.setVisibility(View.VISIBLE);
            activity.withdrawalStatusView.setText(R.string.withdrawal_not_verified);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}

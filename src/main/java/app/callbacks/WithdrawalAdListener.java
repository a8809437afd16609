/*
 * Gates a withdrawal in WithdrawalActivity behind an interstitial ad. A load enables the withdraw
 * button. An ad error disables it. A click marks the activity as confirmed. On dismissal, a
 * confirmed user either gets a not-enough-coins message or has a WithdrawalRequest queued, with
 * WithdrawalResponseListener and WithdrawalErrorListener handling the reply. An unconfirmed user
 * gets a not-verified message. Debug toasts appear only when the application's debugging value is
 * "1".
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.ApiUrls;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.WithdrawalActivity;
import com.garbetra.gamehub.utils.AppController;

public class WithdrawalAdListener implements InterstitialAdListener {

    /**
     * This class listen and handle events of FAN Interstitial
     * Ad type for WithdrawalActivity.
     */

    public final WithdrawalActivity activity;

    public WithdrawalAdListener(WithdrawalActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // In this listener, confirmed is only set in onAdClicked. Closing the ad without clicking
        // it therefore takes the not-verified branch.
        if (activity.confirmed) {

            // The item title and the email and comment inputs are copied into activity fields
            // before the request is built.
            activity.unusedText = activity.itemTitle;
            activity.userEmail = activity.userEmailText.getText().toString();
            activity.userCommentValue = activity.userCommentInput.getText().toString();

            // Control if user coin has enough coin to redeem selected item
            if (Integer.parseInt(((AppController) activity.getApplication()).withdrawalCoinMinimum) >
                    Integer.parseInt(((AppController) activity.getApplication()).userCoin)) {

                // The coin strings are parsed on each dismissal and throw NumberFormatException if
                // either is not an integer. For example, a minimum of "500" against a balance of
                // "320" lands here. A balance of "500" or more goes on to send.
                Toast.makeText(activity, R.string.txt_you_have_not_enough_coin_to_withdrawal,
                        Toast.LENGTH_LONG).show();
                activity.progressWheel.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.statusText.setText(activity.getString(R.string.txt_you_have_not_enough_coin_to_withdrawal) + " "
                        + activity.getString(R.string.txt_minimum_coin_required)
                        + " " + ((AppController) activity.getApplication()).withdrawalCoinMinimum);
                activity.withdrawButton.setText(R.string.txt_done);
                activity.withdrawButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey_500));
                activity.withdrawButton.setEnabled(false);
                // The flag is set together with the disabled "done" button. A user who lacks coins
                // cannot retry from this screen.
                activity.returnToMain = true;

            } else {

                // Disable button to prevent re-press
                activity.withdrawButton.setEnabled(false);
                activity.withdrawButton.setText(R.string.txt_sending);
                activity.progressWheel.setVisibility(View.VISIBLE);

                // The retry policy set below allows up to 2 retries. The timeout starts at 30000
                // ms, and with multiplier 1.0 Volley grows it by its own size each retry: 30 s,
                // then 60 s, then 120 s.
                String url = ApiUrls.withdrawalUrl + "?api_key=" + "YOUR_API_KEY";

                // Send request
                Request request = new WithdrawalRequest(
                        activity, Request.Method.POST, url, new WithdrawalResponseListener(activity), new WithdrawalErrorListener(activity));

                // Set retry policy
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0f));

                // Add the request to the RequestQueue.
                // To get reference to that instance application class call getInstance method.
                AppController.getInstance().addToRequestQueue(request);

                // Disable button to prevent re-press
                activity.withdrawButton.setEnabled(false);
                // The button stays disabled and grey while the request is pending. It ends on the
                // verifying_request text, which replaces the sending text set above.
                activity.withdrawButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey_500));
                activity.withdrawButton.setText(R.string.verifying_request);
            }

        } else {

            // Disable button to prevent re-press
            activity.withdrawButton.setEnabled(false);
            // The button is locked and greyed here, and the status text explains that the
            // withdrawal was not verified.
            activity.withdrawButton.setText(R.string.retry_later);
            activity.withdrawButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_500));
            activity.statusText.setVisibility(View.VISIBLE);
            activity.statusText.setText(R.string.withdrawal_not_verified);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        if (((AppController) activity.getApplication()).debugging != null) {

            if (((AppController) activity.getApplication())
                    .debugging.equals("1")) {

                // The toast combines the code, the message and the full toString of the AdError.
                String adErrorDetails = "Error Code: " +
                        adError.getErrorCode() +
                        "\n" +
                        "Error Message: " +
                        adError.getErrorMessage() +
                        "\n" +
                        "Error String: " +
                        adError.toString();

                Toast.makeText(activity, adErrorDetails, Toast.LENGTH_LONG).show();
            }
        }

        // Disable button to prevent re-press
        activity.withdrawButton.setEnabled(false);
        // Failing to load the ad keeps the button disabled, so the withdrawal cannot start without
        // a loaded ad.
        activity.withdrawButton.setText(R.string.network_busy);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        if (((AppController) activity.getApplication()).debugging != null) {

            if (((AppController) activity.getApplication())
                    .debugging.equals("1")) {

                Toast.makeText(activity, "Ad loaded: " +
                        "WithdrawalActivity", Toast.LENGTH_SHORT).show();
            }
        }

        // The withdraw button becomes usable only here, once the ad has loaded.
        activity.withdrawButton.setEnabled(true);
        activity.withdrawButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        activity.withdrawButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void onAdClicked(Ad ad) {

        // This flag is what the dismissal callback checks to allow the withdrawal.
        activity.confirmed = true;

        if (((AppController) activity.getApplication()).debugging != null) {

            if (((AppController) activity.getApplication())
                    .debugging.equals("1")) {

                Toast.makeText(activity, "Ad clicked: " +
                        "WithdrawalActivity", Toast.LENGTH_SHORT).show();
            }
        }

        MainActivity.loginStatus.equals("Not Login");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

/*
 * Reads the plain-text reply to a withdrawal request and updates the withdrawal screen. "Success"
 * and "NotEnoughCoin" each show a toast and a status line, disable the withdraw button with a new
 * label and color, and set returnToMain. Any other reply is shown in a toast and leaves the button
 * usable.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.WithdrawalActivity;
import com.garbetra.gamehub.utils.AppController;

public class WithdrawalResponseListener implements Response.Listener {

    public final WithdrawalActivity activity;

    public WithdrawalResponseListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast needs a String response, as a StringRequest delivers.
        String success = ((String) response).toString();

        // Matching is exact and case-sensitive, so a reply with extra whitespace or different case
        // falls into the last branch.
        if (success.equals("Success")) {
            Toast.makeText(activity, R.string.txt_withdrawal_request_sent_successfully, Toast.LENGTH_LONG).show();
            activity.progressWheel.setVisibility(View.GONE);
            activity.statusText.setVisibility(View.VISIBLE);
            activity.statusText.setText(R.string.txt_withdrawal_request_sent_successfully_please_wait);

            activity.withdrawButton.setText("Verified");
            activity.withdrawButton.setEnabled(false);
            activity.withdrawButton.setBackgroundColor(activity.getResources().getColor(R.color.green_500));

            activity.returnToMain = true;
        } else if (success.equals("NotEnoughCoin")) {
            Toast.makeText(activity, R.string.txt_you_have_not_enough_coin_to_withdrawal, Toast.LENGTH_LONG).show();
            activity.progressWheel.setVisibility(View.GONE);
            activity.statusText.setVisibility(View.VISIBLE);
            // The status line ends with the application's withdrawalCoinMinimum, after the two
            // messages, with each part joined by a space.
            activity.statusText.setText(activity.getString(R.string.txt_you_have_not_enough_coin_to_withdrawal) + " " + activity.getString(R.string.txt_minimum_coin_required) + " " + ((AppController) activity.getApplication()).withdrawalCoinMinimum);

            activity.withdrawButton.setText(R.string.txt_done);
            activity.withdrawButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey_500));
            activity.withdrawButton.setEnabled(false);

            activity.returnToMain = true;
        } else {
            Toast.makeText(activity, "2131820784: " + success, Toast.LENGTH_LONG).show();
        }
        // Runs after every branch, so the wheel is hidden for unrecognized replies too.
        activity.progressWheel.setVisibility(View.GONE);
    }
}

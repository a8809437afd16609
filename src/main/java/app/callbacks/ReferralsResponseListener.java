/*
 * Turns the referral JSON array into ReferralUser items appended to the referral activity's list,
 * then refreshes the adapter and dismisses the progress dialog.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.ReferralActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsResponseListener implements Response.Listener {

    public final ReferralActivity activity;
    public final ProgressDialog dialog;

    public ReferralsResponseListener(ReferralActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        JSONArray response = (JSONArray) result;
        for (int i = 0; i < response.length(); i++) {
            try {
                // A JSONException on one element skips only that element and the loop goes on. The
                // dialog is dismissed here and again after the loop.
                JSONObject jsonObject = response.getJSONObject(i);

                ReferralUser client = new ReferralUser();

                client.username = jsonObject.getString("user_username");
                client.firstName = jsonObject.getString("user_firstname");
                client.coins = jsonObject.getString("user_coin");
                client.lastName= jsonObject.getString("user_lastname");
                // Items are added to the existing list without clearing it, so a repeated response
                // adds the same users twice.
                activity.referrals.add(client);
                activity.emptyListText.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        }
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

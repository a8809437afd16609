/*
 * Handles a JSON array response for the withdrawal screen. Each element's user_coin string is
 * stored in the application's userCoin and shown in the balance text, so when there are several
 * elements the last one is what stays.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.WithdrawalActivity;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponseListener implements Response.Listener {

    public final WithdrawalActivity activity;

    public BalanceResponseListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The cast assumes the request delivers a JSONArray, as a JsonArrayRequest does; any other
        // type throws ClassCastException.
        JSONArray response = (JSONArray) result;
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);

                ((AppController) activity.getApplication()).userCoin = jsonObject.getString("user_coin");

                Float.valueOf(((AppController) activity.getApplication()).userCoin).floatValue();
                Float.valueOf(((AppController) activity.getApplication()).priceOfEachCoin).floatValue();

                activity.useCoinText.setText(activity.getString(R.string.txt_your_balance) + " " + jsonObject.getString("user_coin") + " " + activity.getString(R.string.txt_coins_));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The wheel is hidden inside the loop. An empty array leaves it showing, while an
            // element that throws JSONException still hides it.
            activity.progressWheel.setVisibility(View.GONE);
        }
    }
}

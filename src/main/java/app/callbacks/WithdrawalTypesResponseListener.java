/*
 * Fills Recycler's redeem list from the withdrawal types JSON array. Each element becomes a
 * WithdrawalItem that carries the recycler's current user coins. The adapter is notified once
 * after the loop, and the progress dialog is closed at the end.
 */
package app.callbacks;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.garbetra.gamehub.activities.Recycler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalTypesResponseListener implements Response.Listener {

    /**
     * This class listen and handle events of JsonArrayRequest
     * For display withdrawal types in item Recycler.
     */

    public final Recycler recycler;
    public final ProgressDialog dialog;

    public WithdrawalTypesResponseListener(Recycler recycler, ProgressDialog dialog) {

        this.recycler = recycler;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {

        // A response that is not a JSONArray would throw here, and the dialog would not be
        // dismissed.
        JSONArray jsonArray = (JSONArray) response;

        // Loop from first to last item of data on response
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject;
            // The try is per element, so one malformed entry is skipped and the rest are still
            // added.
            try {
                jsonObject = jsonArray.getJSONObject(i);

                WithdrawalItem item = new WithdrawalItem();
                item.title = jsonObject.getString("withdrawal_account_type_title");
                item.value = jsonObject.getString("withdrawal_account_type_item_value");
                item.coinValue = jsonObject.getString("withdrawal_account_type_coin_value");
                item.subtitle = jsonObject.getString("withdrawal_account_type_suffix");
                item.typeInput = jsonObject.getString("withdrawal_account_type_input");
                // Each item gets the coin balance as it stands at parse time, so later balance
                // changes are not reflected in the items.
                item.userCoins = recycler.userCoin;

                // Items are appended to the existing list, which is not cleared here.
                recycler.redeemItems.add(item);

            } catch (JSONException e) {
                e.printStackTrace();
                // The dialog is closed as soon as a bad element is found. The dismiss after the
                // loop then runs again on the closed dialog.
                dialog.dismiss();
            }
        }

        // One notifyDataSetChanged after the loop redraws the whole list, however many items were
        // added.
        recycler.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

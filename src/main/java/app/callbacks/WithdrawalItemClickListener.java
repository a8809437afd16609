/*
 * Handles a tap on a withdrawal option from a WinnerAdapter. It compares the item's coin price
 * with the user's coins. It then either opens WithdrawalActivity with the title, value, coin value
 * and input type as extras, or shows a short toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbetra.gamehub.activities.WithdrawalActivity;

/**
 * Opens the withdrawal screen for an item if the user has enough coins.
 */

public class WithdrawalItemClickListener implements View.OnClickListener {

    public final WithdrawalItem item;

    public final WinnerAdapter adapter;

    public WithdrawalItemClickListener(WinnerAdapter adapter, WithdrawalItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // Equal counts pass: coinValue "500" with userCoins 500 opens the screen, while 499 shows
        // the toast. coinValue must parse as an int.
        if(Integer.parseInt(item.coinValue) <= item.userCoins) {
            // Launch Withdrawal Activity
            Intent intent = new Intent(adapter.context,
                    WithdrawalActivity.class);
            intent.putExtra("item_title", item.title);
            intent.putExtra("item_value", item.value);
            intent.putExtra("item_coin_value", item.coinValue);
            intent.putExtra("item_type_input", item.typeInput);
            // Lets startActivity work when adapter.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        else {
            // Alert: Not enough coins
            Toast.makeText(adapter.context,
                    "Not enough Coins", Toast.LENGTH_SHORT).show();
        }

    }
}

/*
 * Adapter that fills a RecyclerView with WithdrawalItem rows: onCreateViewHolder inflates
 * single_item and tints its dot, ItemHolder keeps the row's views, and onBindViewHolder writes the
 * item's title, its value with subtitle and its coin amount, then attaches a
 * WithdrawalItemClickListener for that item.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;

import java.util.List;
import java.util.Random;

public class WinnerAdapter  extends RecyclerView.Adapter<WinnerAdapter.ItemHolder> {

    public Context context;
    /**
     * Held by reference; the row count and binding both read this list, so changes to it need a
     * RecyclerView notify call before they show.
     */
    public List<WithdrawalItem> items;

    public WinnerAdapter(Context context, List<WithdrawalItem> items) {
        this.context = context;
        this.items = items;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView nameText, timeText, idText;
        public LinearLayout layout;

        public ItemHolder(View itemView) {

            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.single_layout);

            nameText = (TextView) itemView.findViewById(R.id.player_name);

            timeText = (TextView) itemView.findViewById(R.id.timestamp);

            idText = (TextView) itemView.findViewById(R.id.player_id);

        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false);

        // give each row's dot a random color from the palette
        CardView dot = (CardView) itemView.findViewById(R.id.dot);
        int[] color = context.getResources().getIntArray(R.array.mdcolor_random);
        // The colour is chosen once per created holder, not per bind, so a recycled row keeps its
        // colour for whichever item it shows next; an empty colour array makes nextInt throw.
        int rand = new Random().nextInt(color.length);
        dot.setCardBackgroundColor(color[rand]);

        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

        final WithdrawalItem item = items.get(position);

        holder.nameText.setText(item.title);

        // Value and subtitle are joined with one space, e.g. value 3 and subtitle "min" give "3
        // min".
        holder.timeText.setText(item.value + " "+ item.subtitle);

        holder.idText.setText(item.coinValue + " Coins");

        holder.layout.setOnClickListener(new WithdrawalItemClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

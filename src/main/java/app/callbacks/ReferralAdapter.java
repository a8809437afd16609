/*
 * RecyclerView adapter that shows a list of ReferralUser items using the single_item layout.
 * onCreateViewHolder inflates a row and gives its dot a random color from the mdcolor_random
 * array. onBindViewHolder writes the username, the full name and the coin count into the holder's
 * three text views. The adapter holds the same list object it was given, so whoever changes that
 * list must call notifyDataSetChanged to refresh the rows.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;

import java.util.List;
import java.util.Random;

public class ReferralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ReferralUser> items;
    public Context context;

    public ReferralAdapter(Context context, List<ReferralUser> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReferralViewHolder
        // instances.
        ReferralViewHolder viewHolder = (ReferralViewHolder) holder;
        ReferralUser item = items.get(position);

        viewHolder.playerNameView.setText(item.username);
        // timestampView shows the first and last name with one space between them; a null part
        // prints as "null".
        viewHolder.timestampView.setText(item.firstName + " " + item.lastName);
        viewHolder.playerIdView.setText(item.coins + " Coins");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.single_item, parent, false);

        CardView dot = view.findViewById(R.id.dot);

        int[] androidColors = context.getResources().getIntArray(R.array.mdcolor_random);
        // The color is picked when a row view is created, not when it is bound. A recycled row
        // therefore keeps its color for whichever item it shows next.
        int rndColor = androidColors[new Random().nextInt(androidColors.length)];
        dot.setCardBackgroundColor(rndColor);

        ReferralViewHolder viewHolder = new ReferralViewHolder(view);
        return viewHolder;
    }

    public class ReferralViewHolder extends RecyclerView.ViewHolder {
        public TextView playerNameView;
        public TextView timestampView;
        public TextView playerIdView;
        public ReferralViewHolder(View itemView) {
            super(itemView);
            playerNameView = itemView.findViewById(R.id.player_name);
            timestampView = itemView.findViewById(R.id.timestamp);
            playerIdView = itemView.findViewById(R.id.player_id);
        }
    }
}

/*
 * Binds milestone reward rows from row_mrewards. Each row shows the value and type as a title, a
 * referral count, LEVEL and TIER labels colored by tier, a background and icon loaded by Glide,
 * and a blur overlay on levels not yet reachable. The item list is a static field that
 * MilestoneClaimClickListener reads directly. Each bind attaches one of those listeners, with the
 * row's position, to the card image.
 */
package app.milestone.rewards;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.garbetra.gamehub.R;

import java.util.List;

public class MilestoneRewardsAdapter extends RecyclerView.Adapter {

    /**
     * Static and overwritten by every constructor call, so all adapters and listeners share the
     * list from the most recently built adapter.
     */
    public static List<MilestoneRewardItem> items;
    public Context context;
    /**
     * Each holder's constructor overwrites this, so it refers to the frame of the most recently
     * created row.
     */
    public FrameLayout frameLayout;


    public MilestoneRewardsAdapter(Context context, List<MilestoneRewardItem> items) {
        this.context = context;
        this.items   = items;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MilestoneRewardsAdapter.MilestoneViewHolder milestoneViewHolder = (MilestoneRewardsAdapter.MilestoneViewHolder) holder;
        // Value "100" is joined to the type with a space, and referralValue "10" shows as "10
        // Milestone Referrals".
        milestoneViewHolder.title.setText(items.get(position).value + " " + items.get(position).type);
        milestoneViewHolder.subtitle.setText(items.get(position).referralValue + " Milestone Referrals");
        milestoneViewHolder.levelText.setText("LEVEL " + items.get(position).level);
        milestoneViewHolder.tierText.setText("TIER " + items.get(position).tier);

        // Tier is compared as a string; "2" to "6" set their colors, any other tier the layout's.
        if(items.get(position).tier.equals("2")) {
            // Each tier branch sets a background on tierText and a text color on levelText, so a
            // recycled row never keeps another tier's colors.
            milestoneViewHolder.tierText.setBackgroundColor(context.getResources().getColor(R.color.orange_A200));
            milestoneViewHolder.levelText.setTextColor(context.getResources().getColor(R.color.orange_A100));
        } else if (items.get(position).tier.equals("3")) {
            milestoneViewHolder.tierText.setBackgroundColor(context.getResources().getColor(R.color.purple_300));
            milestoneViewHolder.levelText.setTextColor(context.getResources().getColor(R.color.purple_200));
        } else if (items.get(position).tier.equals("4")) {
            milestoneViewHolder.tierText.setBackgroundColor(context.getResources().getColor(R.color.green_A200));
            milestoneViewHolder.levelText.setTextColor(context.getResources().getColor(R.color.green_A100));
        } else if (items.get(position).tier.equals("5")) {
            milestoneViewHolder.tierText.setBackgroundColor(context.getResources().getColor(R.color.blue_700));
            milestoneViewHolder.levelText.setTextColor(context.getResources().getColor(R.color.blue_A100));
        } else if (items.get(position).tier.equals("6")) {
            milestoneViewHolder.tierText.setBackgroundColor(context.getResources().getColor(R.color.red_700));
            milestoneViewHolder.levelText.setTextColor(context.getResources().getColor(R.color.red_A100));
        } else {
            milestoneViewHolder.tierText.setBackgroundColor(Color.TRANSPARENT);
            // levelText takes tierText's own text colors, which this adapter never changes,
            // undoing any tier color left over from a recycled row.
            milestoneViewHolder.levelText.setTextColor(milestoneViewHolder.tierText.getTextColors());
        }

        // An empty background URL skips the Glide load and clears what the row showed before.
        if(!items.get(position).background.equals("")) {
            // background and icon must be non-null, because equals is called on them.
            Glide.with(context)
                    .load(items.get(position).background)
                    .centerCrop()
                    .into(milestoneViewHolder.cardBackground);

        } else {
            Glide.with(context).clear(milestoneViewHolder.cardBackground);
        }

        if(!items.get(position).icon.equals("")) {
            Glide.with(context)
                    .load(items.get(position).icon)
                    .centerCrop()
                    .into(milestoneViewHolder.profileImage);

        } else {
            Glide.with(context).clear(milestoneViewHolder.profileImage);
        }

        // hide the blur overlay for levels up to the next claimable one
        if((Integer.parseInt(items.get(position).claimedLevel) + 1) >= Integer.parseInt(items.get(position).level)) {
            // Example: with claimedLevel "2", levels 1 to 3 are clear and level 4 and above are
            // blurred.
            milestoneViewHolder.blurBackground.setVisibility(View.GONE);
        } else {
            milestoneViewHolder.blurBackground.setVisibility(View.VISIBLE);
        }

        // Only the card image takes taps, and each bind makes a new listener that carries the
        // current position.
        milestoneViewHolder.cardBackground.setOnClickListener(new MilestoneClaimClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_mrewards, parent, false);

        return new MilestoneRewardsAdapter.MilestoneViewHolder(view);
    }

    public class MilestoneViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView profileImage;
        public TextView title;
        public TextView subtitle;
        public TextView tierText;
        public TextView levelText;
        public ImageView cardBackground;
        public ImageView blurBackground;

        /**
         * Inner, not static, because it writes the adapter's frameLayout field.
         */
        public MilestoneViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.imageProfile);
            frameLayout = itemView.findViewById(R.id.frame);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.title2);
            tierText = itemView.findViewById(R.id.tier);
            levelText = itemView.findViewById(R.id.level);
            cardBackground = itemView.findViewById(R.id.card_bg);
            blurBackground = itemView.findViewById(R.id.bgBlur);

        }


    }

}

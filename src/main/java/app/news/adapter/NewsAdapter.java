/*
 * Shows news rows from row_news5. Each row has the item's title and a center-cropped image that
 * Glide loads into the card_bg view. The list is held as passed in, and rows have no click
 * handling.
 */
package app.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.garbetra.gamehub.R;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to this adapter's constructor.
     */
    public ArrayList<NewsItem> items;
    public Context context;
    /**
     * Glide uses this context, while onCreateViewHolder inflates with the parent's context.
     */
    public NewsAdapter(Context context, ArrayList<NewsItem> items) {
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

        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        newsViewHolder.title.setText(items.get(position).title);
        // Starting a new load into a recycled row's image replaces any load still pending there,
        // so a fast scroll does not show a stale picture.
        Glide.with(context)
                .load(items.get(position).imageUrl)
                .centerCrop()
                .into(newsViewHolder.image);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news5, parent, false);

        return new NewsViewHolder(view);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public TextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // title and card_bg are looked up in row_news5. If the layout lacks either one, the
            // field stays null and binding throws.
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.card_bg);

        }


    }
}

/*
 * Binds a list of ContentItem to rv_content rows and opens OneContentLinkActivity for the tapped
 * row, passing its id as contentId. The list is held by reference, not copied, so its owner adds
 * rows and then calls a notify method. Images load through Glide from imageBaseUrl with the item's
 * image path appended.
 */
package app.contentlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.List;

import app.ApiUrls;
import app.model.ContentItem;

/**
 * The content rows: image, title, category and views. A tap opens the content detail.
 */
public class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide and for starting the detail screen. The fragments pass getActivity() here.
     */
    public Context context;
    public List<ContentItem> items;

    public ContentAdapter(Context context, List<ContentItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_content, parent, false);

        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because there is one view type and onCreateViewHolder always returns a
        // ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

        // The tag carries the bound item to the click listener, which is created once per holder.
        contentViewHolder.itemView.setTag(items.get(position));

        ContentItem content = items.get(position);

        contentViewHolder.title.setText(content.title);
        contentViewHolder.category.setText(content.categoryTitle);
        // viewed is a String, so setText shows it as text. An int passed here would be taken as a
        // resource id instead.
        contentViewHolder.views.setText(content.viewed);
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, and
        // pre_loading shows until the image arrives. Glide ties the load to the view, so a
        // recycled row's earlier load is replaced.
        Glide.with(context)
                .load(ApiUrls.imageBaseUrl + content.image)
                .apply(new RequestOptions().placeholder(R.drawable.pre_loading).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                .into(contentViewHolder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so the click handler can use the adapter's context to start the activity.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView category;
        public TextView views;

        public ContentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.contentImage);
            title = itemView.findViewById(R.id.contentTitle);
            category = itemView.findViewById(R.id.contentCategory);
            views = itemView.findViewById(R.id.contentViews);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item bound last from the tag, not a captured position, so a
                    // recycled holder opens the row it shows now.
                    ContentItem content = (ContentItem) v.getTag();

                    Intent intent = new Intent(context, OneContentLinkActivity.class);
                    // Only the id is passed, not the ContentItem itself.
                    intent.putExtra("contentId", content.id);
                    context.startActivity(intent);
                }
            });
        }
    }
}

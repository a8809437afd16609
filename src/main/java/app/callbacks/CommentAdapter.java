/*
 * Shows a list of CommentItem objects in a RecyclerView. onCreateViewHolder inflates row_comment,
 * the holder finds its five views once, and onBindViewHolder fills them from the item at the given
 * position on every bind. The list is used by reference, so changes to it appear only after the
 * owner calls one of the adapter's notify methods.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garbetra.gamehub.R;

import app.ApiUrls;
import app.model.CommentItem;

import java.util.List;

/**
 * Binds CommentItem rows (name, avatar, text, time, rating) to the row_comment layout.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    public List<CommentItem> items;
    public Context context;

    public CommentAdapter(Context context, List<CommentItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.textView.setText(item.text);
        // formatDate gives the short display date, or the raw time text when it doesn't match the
        // server format.
        holder.timeView.setText(ApiUrls.formatDate(item.time));
        // rating must be numeric text. Null throws NullPointerException and other text throws
        // NumberFormatException, during binding.
        holder.ratingBar.setRating(Float.parseFloat(item.rating));
        // The avatar file name is appended to the images base URL. CenterCrop runs before
        // RoundedCorners with a 115 pixel radius, and the placeholder shows while the image loads.
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(context).load(ApiUrls.PROFILE_IMAGE_URL + item.avatar)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115))
                        .placeholder(R.drawable.pre_loading).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.avatarView);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView, textView, timeView;
        public RatingBar ratingBar;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_comment_avatar);
            nameView = itemView.findViewById(R.id.tv_comment_name);
            textView = itemView.findViewById(R.id.tv_comment_text);
            timeView = itemView.findViewById(R.id.tv_comment_time);
            ratingBar = itemView.findViewById(R.id.rb_comment_rating);
        }
    }
}

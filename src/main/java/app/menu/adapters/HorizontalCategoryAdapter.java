/*
 * Binds categories into rows inflated from rv_category_horizental, using the same steps as
 * CategoryAdapter. The id and title are set as text, Glide loads the image from imageBaseUrl plus
 * the item's image, and the item is saved as the row's tag. Tapping a row reads that tag and swaps
 * a CategoryProductsFragment, given the category title and id, into frmMain on the back stack.
 */
package app.menu.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.contentlist.CategoryProductsFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ApiUrls;
import app.game.hub.models.CategoryItem;

import com.garbetra.gamehub.R;

import java.util.List;

public class HorizontalCategoryAdapter extends RecyclerView.Adapter{

    /**
     * Used for Glide loads and, cast to FragmentActivity, for the fragment transaction on tap. Any
     * other kind of context makes that cast throw.
     */
    public Context context;
    public List<CategoryItem> items;

    public HorizontalCategoryAdapter(Context context, List<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_category_horizental, parent, false);

        return new HorizontalCategoryAdapter.HorizontalCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalCategoryAdapter.HorizontalCategoryViewHolder categoryViewHolder = (HorizontalCategoryAdapter.HorizontalCategoryViewHolder) holder;

        // The listener depends on this tag, so it is reset on each bind to match the recycled
        // row's new item.
        categoryViewHolder.itemView.setTag(items.get(position));

        CategoryItem categoryItem = items.get(position);

        categoryViewHolder.categoryId.setText(categoryItem.id);
        // Center crop runs first, then 100-pixel rounded corners. The placeholder covers the wait,
        // and DiskCacheStrategy.ALL stores both the source and the transformed image.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(100))
                .placeholder(R.drawable.pre_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // The image URL is built by plain concatenation, so the image string has to complete
        // imageBaseUrl as it stands.
        Glide.with(context)
                .load(ApiUrls.imageBaseUrl + categoryItem.image)
                .apply(requestOptions)
                .into(categoryViewHolder.categoryImage);
        categoryViewHolder.categoryTitle.setText(categoryItem.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class HorizontalCategoryViewHolder extends RecyclerView.ViewHolder{

        public TextView categoryId;
        public TextView categoryTitle;
        public ImageView categoryImage;

        public HorizontalCategoryViewHolder(View itemView) {
            super(itemView);
            categoryId = itemView.findViewById(R.id.categoryId);
            categoryTitle = itemView.findViewById(R.id.categoryTitle);
            categoryImage = itemView.findViewById(R.id.categoryImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item bound at tap time, not at holder creation.
                    CategoryItem categoryItem = (CategoryItem) v.getTag();

                    Fragment secondFragment = new CategoryProductsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("theMainCategoryTitle", categoryItem.title);
                    bundle.putString("id", categoryItem.id);
                    // Unlike the about rows, this swap uses no custom animation. It is still added
                    // to the back stack, so Back returns here.
                    secondFragment.setArguments(bundle);

                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction().replace(R.id.frmMain, secondFragment).addToBackStack(null).commit();
                }
            });
        }
    }
}

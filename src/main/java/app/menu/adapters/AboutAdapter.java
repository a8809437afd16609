/*
 * Shows a fixed list of about-screen rows and turns taps on them into navigation. Each row is
 * inflated from rv_about, bound to an AboutItem's title and subtitle, and given that item as its
 * tag. The click listener is set once per holder and picks its action from the holder's position.
 * Rows 2 and 3 hand off to other apps through intents. Rows 4, 5 and 6 put a WebViewFragment into
 * frmMain on the back stack, and any other position does nothing when tapped.
 */
package app.menu.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.contentlist.WebViewFragment;

import app.ApiUrls;
import app.game.hub.models.AboutItem;

import com.garbetra.gamehub.R;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter{

    /**
     * Reads string resources and starts activities. For the fragment rows it is cast to
     * FragmentActivity to reach the fragment manager, so it must be one or the cast throws
     * ClassCastException.
     */
    public Context context;
    /**
     * getItemCount reads this list's size, so the list must not be changed without a matching
     * notify call.
     */
    public List<AboutItem> items;

    public AboutAdapter(Context context, List<AboutItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_about, parent, false);

        return new AboutAdapter.AboutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AboutAdapter.AboutViewHolder aboutViewHolder = (AboutAdapter.AboutViewHolder) holder;

        // Keeps the bound item on the row view so the click listener can read it back. A recycled
        // row gets the new item's tag on rebind.
        aboutViewHolder.itemView.setTag(items.get(position));

        AboutItem aboutItem = items.get(position);

        aboutViewHolder.title.setText(aboutItem.title);
        aboutViewHolder.subtitle.setText(aboutItem.subtitle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Non-static so the click listener can reach the adapter's context.
     */
    public class AboutViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public AboutViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgAbout);
            title = itemView.findViewById(R.id.tvAboutTitle);
            subtitle = itemView.findViewById(R.id.tvAboutSubTitle);

            // Set once when the holder is created, not on each bind, so it works out its action
            // from the holder's current position when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AboutItem aboutItem = (AboutItem) v.getTag();

                    // Actions follow the row index, not the item's contents, so reordering or
                    // inserting items changes which row opens which screen. A tap at position 0, 1
                    // or past 6 matches no branch.
                    int position1 = getPosition();

                    if (position1 == 5){
                        WebViewFragment secondFragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        String title = context.getString(R.string.sub_about_app_terms);
                        String url;
                        // The api_key query parameter is appended straight onto the terms URL, and
                        // WebViewFragment gets the whole string under "url".
                        url = ApiUrls.termsUrl + "?api_key=" + "YOUR_API_KEY";
                        bundle.putString("title", title);
                        // The terms row passes the same string as both title and sub_title.
                        bundle.putString("sub_title", title);
                        bundle.putString("url", url);
                        // Arguments are attached before the transaction commits. The transaction
                        // replaces whatever is in frmMain using the enter/exit animations and adds
                        // itself to the back stack, so Back returns to this list.
                        secondFragment.setArguments(bundle);

                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.enter, R.anim.exit)
                                .replace(R.id.frmMain, secondFragment)
                                .addToBackStack(null)
                                .commit();

                    }

                    else if (position1 == 3){
                        // Opens the app_website string as a URI. startActivity throws
                        // ActivityNotFoundException if no app handles ACTION_VIEW for it.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_website)));
                        context.startActivity(i);
                    }  else if (position1 == 2){
                        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that send
                        // mail.
                        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.app_email)));
                        context.startActivity(Intent.createChooser(i, "Chooser Title"));
                    }

                    else if (position1 == 4){
                        WebViewFragment secondFragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        String title = context.getString(R.string.about_app_help);
                        String subTitle = context.getString(R.string.sub_about_app_help);
                        String url;
                        url = ApiUrls.helpUrl + "?api_key=" + "YOUR_API_KEY";
                        bundle.putString("title", title);
                        bundle.putString("sub_title", subTitle);
                        bundle.putString("url", url);
                        secondFragment.setArguments(bundle);

                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.enter, R.anim.exit)
                                .replace(R.id.frmMain, secondFragment)
                                .addToBackStack(null)
                                .commit();

                    }

                    else if (position1 == 6){
                        WebViewFragment secondFragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        String title = context.getString(R.string.sub_about_app_privacy_policy);
                        // The privacy-policy row reads its title and subtitle from the same
                        // resource.
                        String subTitle = context.getString(R.string.sub_about_app_privacy_policy);
                        String url;
                        url = ApiUrls.privacyPolicyUrl + "?api_key=" + "YOUR_API_KEY";
                        bundle.putString("title", title);
                        bundle.putString("sub_title", subTitle);
                        bundle.putString("url", url);
                        secondFragment.setArguments(bundle);

                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.enter, R.anim.exit)
                                .replace(R.id.frmMain, secondFragment)
                                .addToBackStack(null)
                                .commit();

                    }
                }
            });
        }


    }
}

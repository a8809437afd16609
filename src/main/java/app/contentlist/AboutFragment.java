/*
 * Builds the about list from string resources and shows it in a vertical RecyclerView that is the
 * whole fragment view. The seven items are made afresh on every onCreateView, so nothing is kept
 * when the view is recreated. Inserting or moving an add here shifts every later position the
 * adapter relies on.
 */
package app.contentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;

import java.util.ArrayList;
import java.util.List;

import app.game.hub.models.AboutItem;
import app.menu.adapters.AboutAdapter;

/**
 * The about entries, in the order AboutAdapter reads them: 0 the app, 1 its version, 2 email,
 * 3 website, 4 help, 5 terms, 6 privacy.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<AboutItem> items = new ArrayList<>();
        items.add(item(getString(R.string.app_name), getString(R.string.about_app_description)));
        items.add(item(getString(R.string.about_app_version), getString(R.string.sub_about_app_version)));
        items.add(item(getString(R.string.about_app_email), getString(R.string.app_email)));
        items.add(item(getString(R.string.about_app_website), getString(R.string.app_website)));
        items.add(item(getString(R.string.about_app_help), getString(R.string.sub_about_app_help)));
        items.add(item(getString(R.string.about_app_terms), getString(R.string.sub_about_app_terms)));
        items.add(item(getString(R.string.about_app_privacy_policy), getString(R.string.sub_about_app_privacy_policy)));

        // The root of fragment_list is cast straight to RecyclerView, so that layout must keep one
        // as its root. With attachToRoot false, the fragment manager does the attaching.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AboutAdapter(getActivity(), items));
        return recyclerView;
    }

    /**
     * Fills a fresh AboutItem on each call, so no two rows share an object.
     */
    public AboutItem item(String title, String subtitle) {
        AboutItem item = new AboutItem();
        item.title = title;
        item.subtitle = subtitle;
        return item;
    }
}

/*
 * Shows the categories in a vertical list filled by one GET request. The fragment owns the list
 * and hands the same object to both the adapter and the CategoriesListener. The listener appends
 * into that list and then notifies the adapter.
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

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.ArrayList;
import java.util.List;

import app.ApiUrls;
import app.game.hub.models.CategoryItem;
import app.menu.adapters.CategoryAdapter;

/**
 * The categories from the backend; a tap opens the category's contents.
 */
public class CategoriesFragment extends Fragment {

    /**
     * Shared by reference with the adapter and the listener. Replacing the list object instead of
     * clearing it would unlink them, and the screen would stay empty.
     */
    public List<CategoryItem> items = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items.clear(); // loaded afresh when Back shows the list again
        // The adapter is created over the still-empty list and redraws when the listener notifies
        // it.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // Errors leave the list empty
        AppController.getInstance().addToRequestQueue(new JsonArrayRequest(Request.Method.GET,
                ApiUrls.categoriesUrl + "?api_key=" + "YOUR_API_KEY", null,
                new CategoriesListener(items, adapter), null));
        return recyclerView;
    }
}

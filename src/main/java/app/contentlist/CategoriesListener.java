/*
 * Turns each object of the categories array into a CategoryItem, appends it to the list it was
 * given, and then tells the adapter once. It never clears the list, so callers clear it before
 * each request.
 */
package app.contentlist;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.game.hub.models.CategoryItem;

/**
 * Fills a categories list (the categories screen or the strip above the contents) from the
 * categories array.
 */
public class CategoriesListener implements Response.Listener<JSONArray> {

    public final List<CategoryItem> items;
    public final RecyclerView.Adapter adapter;

    public CategoriesListener(List<CategoryItem> items, RecyclerView.Adapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObj = response.getJSONObject(i);
                CategoryItem category = new CategoryItem();
                category.id = jsonObj.getString("category_id");
                category.title = jsonObj.getString("category_title");
                category.image = jsonObj.getString("category_image");
                // The add comes after all three reads, so a row missing a key is skipped whole
                // while the other rows still load.
                items.add(category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One refresh after the loop, even for an empty array, where it redraws an unchanged list.
        adapter.notifyDataSetChanged();
    }
}

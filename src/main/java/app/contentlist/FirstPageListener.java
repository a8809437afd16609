/*
 * Turns a Volley JSON array into ContentItem objects and appends them to the content list
 * fragment's contentList, refreshing its adapter. It works only through the fragment's public
 * fields (loadFinished, lastContentId, contentList, adapter, progressBar), so the adapter and
 * progress bar must exist before the response arrives.
 */
package app.contentlist;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ContentItem;

public class FirstPageListener implements Response.Listener<JSONArray> {

    public final ContentListFragment fragment;

    public FirstPageListener(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        JSONObject jsonObj;

            // Set before parsing, so even an empty or wholly malformed array ends the load.
            fragment.loadFinished = true;

            for (int i = 0; i < response.length(); i++) {
                ContentItem content = new ContentItem();
                try {
                    jsonObj = response.getJSONObject(i);

                    // Assigned before the other keys are read, so it still advances when a later
                    // key is missing and that item is dropped; after the loop it holds the last
                    // element's content_id.
                    fragment.lastContentId = jsonObj.getString("content_id");
                    content.id = jsonObj.getString("content_id");
                    content.title = jsonObj.getString("content_title");
                    content.image = jsonObj.getString("content_image");
                    content.publishDate = jsonObj.getString("content_publish_date");
                    content.categoryTitle = jsonObj.getString("category_title");
                    content.duration = jsonObj.getString("content_duration");
                    content.viewed = jsonObj.getString("content_viewed");
                    content.url = jsonObj.getString("content_url");
                    content.typeTitle = jsonObj.getString("content_type_title");
                    content.typeId = jsonObj.getString("content_type_id");
                    content.userRoleId = jsonObj.getString("content_user_role_id");
                    content.orientation = jsonObj.getString("content_orientation");
                    content.userRoleTitle = jsonObj.getString("user_role_title");

                    // Items are appended to whatever contentList already holds; an element that
                    // fails to parse is left out. On an empty array nothing is added and the
                    // progress bar keeps its current visibility.
                    fragment.contentList.add(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs inside the loop, once per element including failed ones: a three-element
                // array notifies the adapter three times.
                fragment.adapter.notifyDataSetChanged();
                fragment.progressBar.setVisibility(View.GONE);
            }
        }
}

/*
 * Handles a further page of comments for ShowComment in the same way as the first load. Each array
 * element becomes a CommentItem added to commentList, the adapter is refreshed and the progress
 * bar hidden. An empty array shows a no-result toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.ShowComment;

import app.model.CommentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsPageLoadListener implements Response.Listener {

    public final ShowComment activity;

    public CommentsPageLoadListener(ShowComment activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray res = (JSONArray) response;
        // Set before parsing, so it is true even when the array is empty or an element fails to
        // parse.
        activity.loadFinished = true;

        if (res.length()==0) {
            Toast.makeText(activity, R.string.txt_no_result, Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.GONE);
        }
        int i=0;
        while (i < res.length()) {
            CommentItem comitem = new CommentItem();
            try {
                JSONObject response2 = res.getJSONObject(i);
                // Overwritten on every element, so after the loop it holds the comment_id of the
                // array's last element, such as "12" for ids "14", "13", "12".
                activity.lastCommentId = response2.getString("comment_id");
                comitem.name = response2.getString("user_username");
                comitem.id = response2.getString("comment_user_id");
                comitem.text = response2.getString("comment_text");
                comitem.time = response2.getString("comment_time");
                comitem.rating = response2.getString("comment_rate");
                comitem.avatar = response2.getString("user_image");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.commentList.add(comitem);
            activity.commentAdapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);

            i++;
        }
    }
}

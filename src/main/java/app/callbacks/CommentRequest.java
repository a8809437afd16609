/*
 * Volley string request that posts one user comment. The text and rating are fixed when the
 * request is built. The user and content ids are read from the AddCommentActivity only when Volley
 * asks for the body, so they reflect the activity's fields at send time.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.AddCommentActivity;

import java.util.HashMap;
import java.util.Map;

public class CommentRequest extends StringRequest {

    /**
     * This class send request to server
     * With the parameters of the user comment.
     */

    public final AddCommentActivity activity;
    public final String text;
    public final String rate;

    public CommentRequest(AddCommentActivity activity, int methodType, String url,
                          Response.Listener listener, Response.ErrorListener errorListener, String text, String rate) {
        super(methodType, url, listener, errorListener);

        this.activity = activity;
        this.text = text;
        this.rate = rate;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley calls getParams while encoding the form body, so this map is rebuilt on each
        // attempt, including retries.
        Map<String, String> map = new HashMap<>();

        map.put("comment_user_id", activity.userId);
        map.put("comment_content_id", activity.contentId);
        map.put("comment_text", text);
        map.put("comment_rate", rate);
        // The device type is always sent as the constant "2", whatever the comment.
        map.put("comment_device_type_id", "2");
        return map;
    }
}

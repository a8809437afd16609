package app.callbacks;

import com.garbetra.gamehub.activities.AddCommentActivity;

import java.util.HashMap;
import java.util.Map;

public class CommentRequest extends c.a.b.w.j_2 {

    /**
     * This class send request to server
     * With the parameters of the user comment.
     */

    public final AddCommentActivity activity;
    public final String text;
    public final String rate;

    public CommentRequest(AddCommentActivity activity, int methodType, String url,
                          c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, String text, String rate) {
        super(methodType, url, listener, errorListener);

        this.activity = activity;
        this.text = text;
        this.rate = rate;
    }

    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> map = new HashMap<>();

        map.put("comment_user_id", activity.userId);
        map.put("comment_content_id", activity.contentId);
        map.put("comment_text", text);
        map.put("comment_rate", rate);
        map.put("comment_device_type_id", "2");
        return map;
    }
}

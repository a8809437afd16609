package app.callbacks;

import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class ContentRequest extends c.a.b.w.j_2 {

    /**
     * This class send request to server
     * With the id of the content.
     */

    public final OneContentLinkActivity activity;

    public ContentRequest(OneContentLinkActivity activity, int methodType, String url,
                          c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(methodType, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", activity.contentId);
        return map;
    }
}

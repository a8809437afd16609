package app.callbacks;

import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends user_id from the static MainActivity.userId as it stands when i() is called.
 */
public class OneContentLinkRequest extends c.a.b.w.j_2 {

    public final OneContentLinkActivity activity;

    public OneContentLinkRequest(OneContentLinkActivity activity, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MainActivity.userId);
        return map;
    }
}

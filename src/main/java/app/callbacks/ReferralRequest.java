package app.callbacks;

import com.garbetra.gamehub.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style form request whose parameters are fixed when it is built.
 */
public class ReferralRequest extends c.a.b.w.j_2 {
    public final MainActivity activity;
    public final String userId;

    public final String milestoneRef;

    public ReferralRequest(MainActivity activity, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, String userId, String milestoneRef) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.milestoneRef = milestoneRef;
    }

    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> map = new HashMap<>();
        // Both values come from the constructor, not from the activity.
        map.put("user_id", userId);
        map.put("milestone_ref_validated", milestoneRef);
        return map;
    }
}

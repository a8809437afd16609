/*
 * String request that sends user_id and milestone_ref_validated as form parameters. Both values
 * are fixed when the request is constructed, unlike requests here that read values when getParams
 * runs, so changes made afterwards are not sent.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ReferralRequest extends StringRequest {
    public final MainActivity activity;
    public final String userId;

    public final String milestoneRef;

    public ReferralRequest(MainActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String milestoneRef) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.milestoneRef = milestoneRef;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("milestone_ref_validated", milestoneRef);
        return map;
    }
}

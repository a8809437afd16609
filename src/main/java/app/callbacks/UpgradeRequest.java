/*
 * Posts an account-upgrade request as a Volley string request that combines the user id read from
 * AccountUpgrade with an upgrade tag fixed at construction.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.AccountUpgrade;

import java.util.HashMap;
import java.util.Map;

public class UpgradeRequest extends StringRequest {
    public final AccountUpgrade upgradeActivity;
    public final String upgradeTag;

    public UpgradeRequest(AccountUpgrade upgradeActivity,
                          int method, String url,
                          Response.Listener<String> listener,
                          Response.ErrorListener errorListener,
                          String upgradeTag) {
        super(method, url, listener, errorListener);
        this.upgradeActivity = upgradeActivity;
        this.upgradeTag = upgradeTag;
    }

    /**
     * userId is read from the activity when Volley builds the body, while upgradeTag is the value
     * passed to the constructor.
     */
    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String>  params = new HashMap<String, String>();
        params.put("user_id", upgradeActivity.userId);
        params.put("upgrade_tag", upgradeTag);
        return params;
    }
}

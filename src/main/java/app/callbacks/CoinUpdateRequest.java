package app.callbacks;

import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

import java.util.HashMap;
import java.util.Map;

public class CoinUpdateRequest extends c.a.b.w.j_2 {

    public final String updateCoinType;
    public final String userCoin;
    public final String userId;
    public final String expirationTime;
    public final ShowWebViewContentActivity activity;

    public CoinUpdateRequest(ShowWebViewContentActivity activity,
                             int method,
                             String url,
                             c.a.b.q.b_2 listener,
                             c.a.b.q.a_2 errorListener,
                             String userId,
                             String userCoin,
                             String updateCoinType,
                             String expirationTime) {
        super(method, url,
                listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.userCoin = userCoin;
        this.updateCoinType = updateCoinType;
        this.expirationTime = expirationTime;
    }

    // POST parameters of the coin update request
    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("user_coin", userCoin);
        params.put("update_coin_type", updateCoinType);
        params.put("expiration_time", expirationTime);

        return params;
    }
}

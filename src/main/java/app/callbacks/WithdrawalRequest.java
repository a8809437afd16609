package app.callbacks;

import com.garbetra.gamehub.activities.WithdrawalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for a withdrawal. Values are read from the activity when i() is called, not when
 * the request is created.
 */
public class WithdrawalRequest extends c.a.b.w.j_2 {

    public final WithdrawalActivity activity;

    public WithdrawalRequest(WithdrawalActivity activity, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> map = new HashMap<>();
        map.put("withdrawal_user_id", activity.userId);
        map.put("withdrawal_req_coin", activity.itemCoinValue);
        // Two activity fields joined by one space, for example "A" and "B" give "A B".
        map.put("withdrawal_account_type", activity.itemValue + " " + activity.unusedText);
        map.put("withdrawal_account_name", activity.unusedLabel);
        map.put("withdrawal_user_comment", activity.unusedHint);
        return map;
    }
}

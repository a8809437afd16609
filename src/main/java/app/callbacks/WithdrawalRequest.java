/*
 * Withdrawal form request that sends five fields from the withdrawal activity: user id, requested
 * coin amount, account type, account name (taken from userEmail) and the user's comment.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.WithdrawalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for a withdrawal. Values are read from the activity when getParams() is called,
 * not when the request is created.
 */
public class WithdrawalRequest extends StringRequest {

    public final WithdrawalActivity activity;

    public WithdrawalRequest(WithdrawalActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("withdrawal_user_id", activity.userId);
        map.put("withdrawal_req_coin", activity.itemCoinValue);
        // The account type joins itemValue and unusedText with one space, so "X" and "Y" send "X
        // Y". A null part is sent as the text "null".
        map.put("withdrawal_account_type", activity.itemValue + " " + activity.unusedText);
        map.put("withdrawal_account_name", activity.userEmail);
        map.put("withdrawal_user_comment", activity.userCommentValue);
        return map;
    }
}

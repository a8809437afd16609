/*
 * Volley error listener for the referral screen. It logs the error at error level under the tag
 * "Volley" and dismisses the progress dialog, so the dialog does not stay open after a failed
 * load.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.ReferralActivity;

public class ReferralErrorListener implements Response.ErrorListener {

    public final ReferralActivity activity;
    public final ProgressDialog dialog;

    public ReferralErrorListener(ReferralActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", error.toString());
        dialog.dismiss();
    }
}

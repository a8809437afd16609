package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;

import com.garbetra.gamehub.activities.ReferralActivity;

/**
 * On failure, logs the whole error and closes the dialog so it does not stay on screen.
 */
public class ReferralErrorListener implements c.a.b.q.a_2 {

    public final ReferralActivity activity;
    public final ProgressDialog dialog;

    public ReferralErrorListener(ReferralActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(c.a.b.u error) {
        Log.e("Volley", error.toString());
        dialog.dismiss();
    }
}

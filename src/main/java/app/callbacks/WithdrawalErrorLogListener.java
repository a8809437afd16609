package app.callbacks;

import android.util.Log;
import android.view.View;

import com.garbetra.gamehub.activities.WithdrawalActivity;

/**
 * Logs the error at info level and hides the progress wheel.
 */
public class WithdrawalErrorLogListener implements c.a.b.q.a_2 {

    public final WithdrawalActivity activity;

    public WithdrawalErrorLogListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        Log.i("Acme Volley Error: ", "" + error);
        activity.progressWheel.setVisibility(View.GONE);
    }
}

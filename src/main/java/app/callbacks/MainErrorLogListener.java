package app.callbacks;

import android.util.Log;

import com.garbetra.gamehub.activities.MainActivity;

/**
 * Only logs the error message at debug level. No UI state changes.
 */
public class MainErrorLogListener implements c.a.b.q.a_2 {

    public final MainActivity activity;

    public MainErrorLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        Log.d("Log", "Error: " + error.getMessage());
    }
}

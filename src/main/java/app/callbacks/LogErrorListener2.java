package app.callbacks;

import android.util.Log;

import com.garbetra.gamehub.activities.ShowWebViewContentActivity;

public class LogErrorListener2 implements c.a.b.q.a_2 {

    public final ShowWebViewContentActivity activity;

    public LogErrorListener2(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        Log.d("Log", "Error: " + error.getMessage());
    }
}
